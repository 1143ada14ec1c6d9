<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<!-- Reads a desktop CUI, writes a vocal CUI -->
<xsl:import href="../AUI_to_DesktopCUI/AUI_to_DesktopCUI.xsl"/>
<xsl:variable name="from" select="'desktop'"/>
<xsl:variable name="to" select="'vocal'"/>
</xsl:stylesheet>
