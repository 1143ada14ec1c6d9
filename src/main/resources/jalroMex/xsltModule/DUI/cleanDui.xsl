<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<!-- Reads a DUI, writes the plain CUI: every device attribute removed -->
<xsl:mode on-no-match="shallow-copy"/>
<xsl:template match="@device"/>
</xsl:stylesheet>
