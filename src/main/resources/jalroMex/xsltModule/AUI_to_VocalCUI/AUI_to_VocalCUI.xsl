<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<!-- Reads an AUI, writes a vocal CUI -->
<xsl:import href="../AUI_to_DesktopCUI/AUI_to_DesktopCUI.xsl"/>
<xsl:variable name="to" select="'vocal'"/>
</xsl:stylesheet>
