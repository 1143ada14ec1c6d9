<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<!-- Reads a desktop CUI, writes it without empty groupings, a grouping of one element replaced by that element -->
<xsl:mode on-no-match="shallow-copy"/>
<xsl:template match="grouping[count(*) le 1]"><xsl:apply-templates select="*"/></xsl:template>
</xsl:stylesheet>
