<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<!-- Reads a desktop CUI, writes it with cost on each element: the words spoken for it and all it holds -->
<xsl:mode on-no-match="shallow-copy"/>
<xsl:template match="/*//*">
  <xsl:copy>
    <xsl:copy-of select="@*"/>
    <xsl:attribute name="cost" select="count(descendant-or-self::*[not(self::presentation | self::grouping)]/(@text, @label, @value)/tokenize(.))"/>
    <xsl:apply-templates/>
  </xsl:copy>
</xsl:template>
</xsl:stylesheet>
