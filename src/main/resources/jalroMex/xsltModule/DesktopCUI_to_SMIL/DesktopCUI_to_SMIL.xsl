<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns="http://www.w3.org/ns/SMIL">
<!-- Reads a desktop CUI, writes a SMIL 3.0 presentation: a seq per presentation, a timed text item per text or label -->
<xsl:output indent="yes"/>
<xsl:template match="/*">
  <smil version="3.0" baseProfile="Language">
    <head><title><xsl:value-of select="@name"/></title>
      <layout><root-layout width="640" height="480"/><region xml:id="main"/></layout></head>
    <body>
      <xsl:for-each select="presentation">
        <seq xml:id="{@name}">
          <xsl:for-each select=".//(@text | @label)[normalize-space()]">
            <text region="main" dur="3s" src="data:text/plain;charset=utf-8,{encode-for-uri(normalize-space())}"/>
          </xsl:for-each>
        </seq>
      </xsl:for-each>
    </body>
  </smil>
</xsl:template>
</xsl:stylesheet>
