<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:vxml="http://www.w3.org/2001/vxml" xmlns:ev="http://www.w3.org/2001/xml-events">
<!-- Reads a multimodal desktop CUI, writes an XHTML+Voice page: a voice form per vocal element, spoken when its control gets focus -->
<xsl:import href="../DesktopCUI_to_XHTML_trans/DesktopCUI_to_XHTML_trans.xsl"/>
<xsl:output doctype-public="-//VoiceXML Forum//DTD XHTML+Voice 1.2//EN" doctype-system="http://www.voicexml.org/specs/multimodal/x+v/12/dtd/xhtml+voice12.dtd"/>
<xsl:template match="/*" mode="head">
  <xsl:for-each select="//*[@vocal]">
    <vxml:form id="voice_{@name}"><vxml:block><xsl:value-of select="(@label, @text)[1]"/></vxml:block></vxml:form>
  </xsl:for-each>
</xsl:template>
<xsl:template match="*[@vocal]" mode="focus">
  <xsl:attribute name="ev:event">focus</xsl:attribute>
  <xsl:attribute name="ev:handler" select="'#voice_' || @name"/>
</xsl:template>
</xsl:stylesheet>
