<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<!-- Reads a desktop CUI, writes it with each presentation of several groupings turned into a menu of links to a presentation per grouping -->
<xsl:mode on-no-match="shallow-copy"/>
<xsl:template match="presentation[count(grouping) gt 1]">
  <xsl:variable name="menu" select="@name"/>
  <xsl:copy>
    <xsl:copy-of select="@*"/>
    <xsl:apply-templates select="node() except grouping"/>
    <xsl:for-each select="grouping"><link name="{$menu}_{@name}" label="{(@label, @name)[1]}" target="{$menu}_{@name}"/></xsl:for-each>
  </xsl:copy>
  <xsl:for-each select="grouping"><presentation name="{$menu}_{@name}"><xsl:apply-templates select="."/></presentation></xsl:for-each>
</xsl:template>
</xsl:stylesheet>
