<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<!-- Reads a DUI, writes the CUI of the device named by the parameter device: what another device shows is dropped -->
<xsl:import href="cleanDui.xsl"/>
<xsl:param name="device"/>
<xsl:template match="*[(ancestor-or-self::*/@device)[last()] != $device]"/>
</xsl:stylesheet>
