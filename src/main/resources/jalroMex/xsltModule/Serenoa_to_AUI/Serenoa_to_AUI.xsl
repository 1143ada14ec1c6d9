<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<!-- Reads a Serenoa description, writes an AUI -->
<xsl:import href="../AUI_to_DesktopCUI/AUI_to_DesktopCUI.xsl"/>
<xsl:variable name="from" select="'serenoa'"/>
<xsl:variable name="to" select="'aui'"/>
<xsl:variable name="platform" select="()"/>
</xsl:stylesheet>
