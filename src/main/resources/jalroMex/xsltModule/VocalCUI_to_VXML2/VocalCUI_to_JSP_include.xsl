<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<!-- Reads a vocal CUI, writes the VoiceXML forms and menus alone, for a JSP page to include inside its vxml -->
<xsl:import href="VocalCUI_to_VXML2_new.xsl"/>
<xsl:output omit-xml-declaration="yes"/>
<xsl:template match="/*"><xsl:apply-templates select="presentation"/></xsl:template>
</xsl:stylesheet>
