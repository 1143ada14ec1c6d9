<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns="http://www.w3.org/1999/xhtml">
<!-- Reads a multimodal desktop CUI, writes an XHTML page whose vocal elements speak with speechSynthesis on focus -->
<xsl:import href="../DesktopCUI_to_XHTML_trans/DesktopCUI_to_XHTML_trans.xsl"/>
<xsl:template match="/*" mode="head">
  <script type="text/javascript">function say(words) { speechSynthesis.cancel(); speechSynthesis.speak(new SpeechSynthesisUtterance(words)); }</script>
</xsl:template>
<xsl:template match="*[@vocal]" mode="focus">
  <xsl:attribute name="tabindex">0</xsl:attribute>
  <xsl:attribute name="title" select="(@label, @text)[1]"/>
  <xsl:attribute name="onfocus">say(this.title)</xsl:attribute>
</xsl:template>
</xsl:stylesheet>
