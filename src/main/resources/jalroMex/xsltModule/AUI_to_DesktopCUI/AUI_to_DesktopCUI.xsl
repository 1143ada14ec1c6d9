<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<!-- Reads an AUI, writes a desktop CUI; the other model-to-model stylesheets import it and set from, to, platform, vocal -->
<xsl:variable name="from" select="'aui'"/>
<xsl:variable name="to" select="'desktop'"/>
<xsl:variable name="platform" select="$to"/>
<xsl:variable name="vocal" select="false()"/>
<xsl:variable name="names">
  <n serenoa="serenoa" aui="interface"/>
  <n serenoa="dialog" aui="presentation"/>
  <n serenoa="container" aui="grouping"/>
  <n serenoa="option" aui="choice"/>
  <n serenoa="output" aui="description" desktop="text" mobile="text" vocal="speech"/>
  <n serenoa="input" aui="text_edit" desktop="text_field" mobile="text_field" vocal="vocal_input"/>
  <n serenoa="single_selection" aui="single_choice" desktop="radio_button" mobile="drop_down_list" vocal="vocal_selection"/>
  <n serenoa="multiple_selection" aui="multiple_choice" desktop="check_box" mobile="check_box" vocal="vocal_multiple_selection"/>
  <n serenoa="command" aui="activator" desktop="button" mobile="button" vocal="vocal_command"/>
  <n serenoa="navigation" aui="navigator" desktop="link" mobile="link" vocal="vocal_link"/>
</xsl:variable>
<xsl:template match="*">
  <xsl:variable name="n" select="$names/n[@*[name() = $from] = (current()/self::interactor/@type, name(current()))[1]]"/>
  <xsl:element name="{($n/@*[name() = $to], name())[1]}">
    <xsl:copy-of select="@* except self::interactor/@type"/>
    <xsl:if test="not(parent::*) and $platform"><xsl:attribute name="platform" select="$platform"/></xsl:if>
    <xsl:if test="$vocal and $n/@vocal"><xsl:attribute name="vocal" select="$n/@vocal"/></xsl:if>
    <xsl:apply-templates/>
  </xsl:element>
</xsl:template>
</xsl:stylesheet>
