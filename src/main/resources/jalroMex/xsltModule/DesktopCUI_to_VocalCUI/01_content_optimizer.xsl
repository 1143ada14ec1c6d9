<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<!-- Reads a desktop CUI, writes it with the white space of each text and label normalised and the empty texts dropped -->
<xsl:mode on-no-match="shallow-copy"/>
<xsl:template match="@text | @label"><xsl:attribute name="{name()}" select="normalize-space()"/></xsl:template>
<xsl:template match="text[not(normalize-space(@text))]"/>
</xsl:stylesheet>
