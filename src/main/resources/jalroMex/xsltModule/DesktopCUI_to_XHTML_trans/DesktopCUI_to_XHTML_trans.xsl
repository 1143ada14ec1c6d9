<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns="http://www.w3.org/1999/xhtml">
<!-- Reads a desktop CUI, writes an XHTML 1.0 Transitional page; mode head and focus let importers add to it -->
<xsl:output method="xhtml" indent="yes" doctype-public="-//W3C//DTD XHTML 1.0 Transitional//EN" doctype-system="http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd"/>
<xsl:template match="/*">
  <html><head><title><xsl:value-of select="@name"/></title><xsl:apply-templates select="." mode="head"/></head>
  <body><xsl:apply-templates select="*"/></body></html>
</xsl:template>
<xsl:template match="*" mode="head focus"/>
<xsl:template match="presentation"><div id="{@name}"><xsl:apply-templates select="*"/></div></xsl:template>
<xsl:template match="grouping"><fieldset><legend><xsl:value-of select="(@label, @name)[1]"/></legend><xsl:apply-templates select="*"/></fieldset></xsl:template>
<xsl:template match="text"><p><xsl:apply-templates select="." mode="focus"/><xsl:value-of select="@text"/></p></xsl:template>
<xsl:template match="text_field"><p><label for="{@name}"><xsl:value-of select="@label"/></label><input type="text" id="{@name}" name="{@name}"><xsl:apply-templates select="." mode="focus"/></input></p></xsl:template>
<xsl:template match="radio_button|check_box">
  <p><xsl:value-of select="@label"/><xsl:for-each select="choice">
    <label><input type="{if (parent::radio_button) then 'radio' else 'checkbox'}" name="{../@name}" value="{@value}"><xsl:apply-templates select=".." mode="focus"/></input><xsl:value-of select="@value"/></label>
  </xsl:for-each></p>
</xsl:template>
<xsl:template match="drop_down_list">
  <p><label for="{@name}"><xsl:value-of select="@label"/></label><select id="{@name}" name="{@name}"><xsl:apply-templates select="." mode="focus"/>
    <xsl:for-each select="choice"><option><xsl:value-of select="@value"/></option></xsl:for-each>
  </select></p>
</xsl:template>
<xsl:template match="button"><p><input type="submit" name="{@name}" value="{@label}"><xsl:apply-templates select="." mode="focus"/></input></p></xsl:template>
<xsl:template match="link"><p><a href="#{@target}"><xsl:apply-templates select="." mode="focus"/><xsl:value-of select="@label"/></a></p></xsl:template>
</xsl:stylesheet>
