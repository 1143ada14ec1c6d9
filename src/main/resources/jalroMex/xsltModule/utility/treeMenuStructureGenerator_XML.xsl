<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<!-- Reads an AUI or CUI, writes its menu tree: an item per presentation and grouping, a leaf item per navigator or link -->
<xsl:output indent="yes"/>
<xsl:template match="/*"><menu name="{@name}"><xsl:apply-templates select="*"/></menu></xsl:template>
<xsl:template match="presentation | grouping"><item name="{@name}" label="{(@label, @name)[1]}"><xsl:apply-templates select="*"/></item></xsl:template>
<xsl:template match="navigator | link | vocal_link"><item name="{@name}" label="{@label}" target="{@target}"/></xsl:template>
<xsl:template match="*"/>
</xsl:stylesheet>
