<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<!-- Reads an AUI, writes a multimodal desktop CUI -->
<xsl:import href="../AUI_to_DesktopCUI/AUI_to_DesktopCUI.xsl"/>
<xsl:variable name="platform" select="'multimodal_desktop'"/>
<xsl:variable name="vocal" select="true()"/>
</xsl:stylesheet>
