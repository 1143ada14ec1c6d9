<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:tree="jalroMex:tree">
<!-- Reads an AUI or CUI, writes the menu tree of treeMenuStructureGenerator_XML.xsl as JSON -->
<xsl:import href="treeMenuStructureGenerator_XML.xsl"/>
<xsl:output method="json" indent="yes"/>
<xsl:template match="/">
  <xsl:variable name="tree"><xsl:apply-templates select="*"/></xsl:variable>
  <xsl:sequence select="tree:json($tree/*)"/>
</xsl:template>
<xsl:function name="tree:json">
  <xsl:param name="item"/>
  <xsl:sequence select="map:merge(($item/@* ! map {name(): string()}, map {'items': array {$item/* ! tree:json(.)}}))"
      xmlns:map="http://www.w3.org/2005/xpath-functions/map"/>
</xsl:function>
</xsl:stylesheet>
