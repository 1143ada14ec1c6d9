/*
 * Runs each named xsltType chain over the example inputs and checks the last output for text that
 * must or must not appear. Each row's step string goes through run, which builds the
 * xslTransformation list, hands it to jalroMex_2 with the input and returns the last step's output
 * path. The test then reads that file with TransformationTest.read. largeGroupings uses the same
 * path but counts groupings with XPath, to compare one pass of a stylesheet with its fixed-point
 * mode.
 */
package jalroMex;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPathFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class StylesheetTest {

    /** Each row: the input, the xsltType steps chained over it, then what the last output holds ("!": does not hold). */
    private static final String[][] ROWS = {
        {"examples/shop.xml", "AUI_TO_DESKTOP", "<interface name=\"shop\" platform=\"desktop\">", "<text name=\"intro\"",
            "<text_field name=\"mail\" label=\"E-mail\" device=\"phone\"/>", "<radio_button name=\"size\" label=\"Size\"><choice value=\"small\"/>",
            "<check_box name=\"extras\"", "<button name=\"buy\"", "<link name=\"toHelp\"", "<grouping name=\"order\" label=\"Order\" device=\"pc\">"},
        {"examples/shop.xml", "AUI_TO_MOBILE", "platform=\"mobile\"", "<drop_down_list name=\"size\"", "<text_field name=\"user\""},
        {"examples/shop.xml", "AUI_TO_VOCAL", "platform=\"vocal\"", "<speech name=\"intro\"", "<vocal_multiple_selection name=\"extras\"", "<vocal_link name=\"toHelp\""},
        {"examples/shop.xml", "AUI_TO_MULTIMODAL_DESKTOP", "platform=\"multimodal_desktop\"",
            "<radio_button name=\"size\" label=\"Size\" vocal=\"vocal_selection\">", "<link name=\"toHome\" label=\"Back\" target=\"home\" vocal=\"vocal_link\"/>"},
        {"examples/shop.xml", "AUI_TO_MULTIMODAL_MOBILE", "platform=\"multimodal_mobile\"", "<drop_down_list name=\"size\" label=\"Size\" vocal=\"vocal_selection\">"},
        {"examples/shop_serenoa.xml", "SERENOA_TO_AUI", "<interface name=\"shop\">", "<presentation name=\"help\">", "<grouping name=\"order\" label=\"Order\">",
            "<single_choice name=\"size\" label=\"Size\"><choice value=\"small\"/>", "<navigator name=\"toHelp\" label=\"Help\" target=\"help\"/>", "!type="},
        {"examples/shop.xml", "AUI_TO_DESKTOP DESKTOP_TO_XHTML", "XHTML 1.0 Transitional//EN", "<title>shop</title>", "<div id=\"help\">",
            "<legend>Order</legend>", "<p>  Pick a size   for your  café </p>", "<input type=\"text\" id=\"user\" name=\"user\"",
            "<input type=\"radio\" name=\"size\" value=\"large\"", "<input type=\"checkbox\" name=\"extras\" value=\"card\"",
            "<input type=\"submit\" name=\"buy\" value=\"Buy\"", "<a href=\"#home\">Back</a>"},
        {"examples/shop.xml", "AUI_TO_DESKTOP DESKTOP_TO_SMIL", "<smil xmlns=\"http://www.w3.org/ns/SMIL\" version=\"3.0\"", "<seq xml:id=\"help\">",
            "src=\"data:text/plain;charset=utf-8,Pick%20a%20size%20for%20your%20caf%C3%A9\"", "!utf-8,\""},
        {"examples/shop.xml", "AUI_TO_VOCAL VOCAL_TO_VXML2", "<vxml xmlns=\"http://www.w3.org/2001/vxml\" version=\"2.0\">", "<form id=\"help\">",
            "<prompt>Size</prompt>", "<option>small</option>", "<option>Buy</option>", "<goto next=\"#home_menu\"/>", "<choice next=\"#home\">Back</choice>"},
        {"examples/shop.xml", "AUI_TO_VOCAL VOCAL_TO_VXML_INCLUDE", "!<?xml", "!<vxml", "<form xmlns=\"http://www.w3.org/2001/vxml\" id=\"home\">",
            "<menu xmlns=\"http://www.w3.org/2001/vxml\" id=\"home_menu\">"},
        {"examples/shop.xml", "AUI_TO_MULTIMODAL_DESKTOP MULTIMODAL_DESKTOP_TO_XV", "XHTML+Voice 1.2//EN", "id=\"voice_size\">",
            "<vxml:block>Size</vxml:block>", "name=\"size\" value=\"small\" ev:event=\"focus\" ev:handler=\"#voice_size\""},
        {"examples/shop.xml", "AUI_TO_MULTIMODAL_DESKTOP MULTIMODAL_DESKTOP_TO_CHROME", "speechSynthesis.speak(",
            "value=\"small\" tabindex=\"0\" title=\"Size\" onfocus=\"say(this.title)\""},
        {"examples/shop.xml", "AUI_TO_DESKTOP DESKTOP_TO_DESKTOP_VOCAL_CONTENT_OPTIMIZER", "text=\"Pick a size for your café\"", "!name=\"blank\""},
        {"examples/shop.xml", "AUI_TO_DESKTOP DESKTOP_TO_DESKTOP_VOCAL_STRUCTURE_OPTIMIZER", "<presentation name=\"help\">\n    <text name=\"answer\"",
            "!name=\"faq\"", "!name=\"ads\"", "<grouping name=\"account\""},
        {"examples/shop.xml", "AUI_TO_DESKTOP DESKTOP_TO_DESKTOP_VOCAL_CALCULATE_COST", "<grouping name=\"account\" label=\"Account\" device=\"phone\" cost=\"4\">",
            "<text name=\"hello\" text=\"Welcome back\" cost=\"2\"/>", "<check_box name=\"extras\" label=\"Extras\" cost=\"4\">", "<presentation name=\"help\" cost=\"6\">"},
        {"examples/shop.xml", "AUI_TO_DESKTOP DESKTOP_TO_DESKTOP_VOCAL_MENU_GENERATOR", "<link name=\"home_order\" label=\"Order\" target=\"home_order\"/>",
            "<presentation name=\"home_account\"><grouping name=\"account\""},
        {"examples/shop.xml", "AUI_TO_DESKTOP DESKTOP_TO_VOCAL", "platform=\"vocal\"", "<vocal_selection name=\"size\"", "<speech name=\"intro\"", "!<radio_button"},
        {"examples/shop.xml", "UTILITY_SPLITTER", "<presentation name=\"home\" href=\"home.xml\"/>", "<presentation name=\"help\" href=\"help.xml\"/>", "!<grouping"},
        {"examples/shop.xml", "UTILITY_TREE_MENU_STRUCTURE_XML", "<menu name=\"shop\">", "<item name=\"home\" label=\"home\">",
            "<item name=\"order\" label=\"Order\">\n         <item name=\"toHelp\"", "target=\"help\"/>", "!intro"},
        {"examples/shop.xml", "UTILITY_TREE_MENU_STRUCTURE_JSON", "\"name\": \"shop\"", "\"label\": \"Ask \\\"Help\\\"\"", "\"target\": \"home\""},
        {"examples/shop.xml", "DUI_CLEAN", "!device=", "<text_edit name=\"mail\" label=\"E-mail\"/>"},
        {"examples/shop.xml", "DUI_TO_OTHER_CUI device=pc", "!device=", "name=\"order\"", "name=\"faq\"", "!name=\"mail\"", "!name=\"account\""},
        {"examples/shop.xml", "DUI_TO_OTHER_CUI device=phone", "name=\"account\"", "name=\"faq\"", "!name=\"order\"", "!name=\"mail\""},
    };

    /** Chains the steps as a caller does: a trailing * runs a step until fixed point, NAME=VALUE sets a parameter on the step before. */
    private static String run(String input, String steps) throws Exception {
        // Steps are kept in token order, and a parameter token attaches to the step added just
        // before it, so a step string must not begin with a NAME=VALUE token: chain.get(-1) would
        // throw.
        List<xslTransformation> chain = new ArrayList<>();
        // Tokens are split on single spaces, so "DUI_TO_OTHER_CUI device=pc" yields a step and
        // then a parameter for that step.
        for (String step : steps.split(" ")) {
            // Only a token with exactly one '=' and text on both sides gives two parts. "a=b=c"
            // gives three and "a=" gives one, so both fall through to valueOf as step names.
            String[] parameter = step.split("=");
            if (parameter.length == 2)
                chain.get(chain.size() - 1).setParameter(parameter[0], parameter[1]);
            else
                chain.add(new xslTransformation(xslTransformation.xsltType.valueOf(step.replace("*", "")), step.endsWith("*")));
        }
        jalroMex_2 transformations = new jalroMex_2(input, chain.toArray(new xslTransformation[0]));
        // The step string is the failure message, so a failing row names its chain. Later steps
        // are only checked through the last output.
        assertTrue(steps, transformations.executeTransformation());
        // Intermediate outputs are not returned. Only the last step's file is checked by the
        // callers.
        return transformations.getTransformation(chain.size() - 1).getOutputPath();
    }

    /**
     * Each row must pass both ways: every listed fragment appears, and every fragment marked with
     * a leading '!' is absent.
     */
    @Test
    public void eachTypeWritesWhatItsRowHolds() throws Exception {
        for (String[] row : ROWS) {
            // read decodes UTF-8, so fragments such as "café" compare as characters, not bytes.
            String output = TransformationTest.read(run(row[0], row[1]));
            // Columns 0 and 1 are the input and the steps, so checks start at 2. For "!type=", the
            // expected value is false and the search text is "type=", so the row fails if the
            // output contains it. replaceFirst strips only one leading '!'.
            for (int i = 2; i < row.length; i++)
                assertEquals(row[1] + " " + row[i], !row[i].startsWith("!"), output.contains(row[i].replaceFirst("^!", "")));
        }
        // UTILITY_SPLITTER's row wrote each presentation beside its output.
        assertTrue(TransformationTest.read("output/help.xml").contains("<interface name=\"shop\"><presentation name=\"help\">"));
    }

    /** How many groupings of the output hold more than four elements. */
    private static String largeGroupings(String steps) throws Exception {
        // The file URI gives InputSource a system id that the XPath parser can open directly.
        String output = new File(run("examples/shop.xml", steps)).toURI().toString();
        // XPath count yields a number, and evaluate returns its string form, so one grouping reads
        // back as "1", not "1.0".
        return XPathFactory.newInstance().newXPath().evaluate("count(//grouping[count(*) > 4])", new InputSource(output));
    }

    /**
     * One pass of the stylesheet leaves a grouping with more than four children. The starred step
     * repeats it until no such grouping is left.
     */
    @Test
    public void optimizationThreeSplitsGroupingsUntilNoneHoldsMoreThanFour() throws Exception {
        assertEquals("1", largeGroupings("AUI_TO_DESKTOP DESKTOP_TO_DESKTOP_VOCAL_OPTIMIZATION_3"));
        assertEquals("0", largeGroupings("AUI_TO_DESKTOP DESKTOP_TO_DESKTOP_VOCAL_OPTIMIZATION_3*"));
    }
}
