<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns="http://www.w3.org/2001/vxml">
<!-- Reads a vocal CUI, writes VoiceXML 2.0: a form per presentation, its vocal links a menu that the form goes to at its end -->
<xsl:output indent="yes"/>
<xsl:template match="/*">
  <vxml version="2.0"><xsl:apply-templates select="presentation"/></vxml>
</xsl:template>
<xsl:template match="presentation">
  <form id="{@name}">
    <xsl:apply-templates select=".//*"/>
    <xsl:if test=".//vocal_link"><block><goto next="#{@name}_menu"/></block></xsl:if>
  </form>
  <xsl:if test=".//vocal_link">
    <menu id="{@name}_menu">
      <xsl:for-each select=".//vocal_link"><choice next="#{@target}"><xsl:value-of select="@label"/></choice></xsl:for-each>
    </menu>
  </xsl:if>
</xsl:template>
<xsl:template match="*"/>
<xsl:template match="speech"><block><prompt><xsl:value-of select="@text"/></prompt></block></xsl:template>
<xsl:template match="vocal_input|vocal_selection|vocal_multiple_selection|vocal_command">
  <field name="{@name}">
    <prompt><xsl:value-of select="@label"/></prompt>
    <xsl:for-each select="choice/@value, self::vocal_command/@label"><option><xsl:value-of select="."/></option></xsl:for-each>
  </field>
</xsl:template>
</xsl:stylesheet>
