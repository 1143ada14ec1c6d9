<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<!-- Reads an AUI or CUI, writes each presentation as an interface document NAME.xml beside the output, which points at them -->
<xsl:mode on-no-match="shallow-copy"/>
<xsl:template match="presentation">
  <presentation name="{@name}" href="{@name}.xml"/>
  <xsl:result-document href="{@name}.xml">
    <xsl:element name="{name(/*)}"><xsl:copy-of select="/*/@*, ."/></xsl:element>
  </xsl:result-document>
</xsl:template>
</xsl:stylesheet>
