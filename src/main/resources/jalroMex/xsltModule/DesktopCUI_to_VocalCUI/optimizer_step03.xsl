<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<!-- Reads a desktop CUI, writes it with each grouping of more than 4 elements split once in two halves; run until fixed point -->
<xsl:mode on-no-match="shallow-copy"/>
<xsl:template match="grouping[count(*) gt 4]">
  <xsl:variable name="half" select="(count(*) + 1) idiv 2"/>
  <xsl:copy>
    <xsl:copy-of select="@*"/>
    <grouping name="{@name}_1"><xsl:apply-templates select="*[position() le $half]"/></grouping>
    <grouping name="{@name}_2"><xsl:apply-templates select="*[position() gt $half]"/></grouping>
  </xsl:copy>
</xsl:template>
</xsl:stylesheet>
