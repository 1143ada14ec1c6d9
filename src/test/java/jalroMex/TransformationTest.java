/*
 * Checks xslTransformation and jalroMex_2 against tiny stylesheets written into a per-test
 * temporary folder. The tests cover parameter passing, fixed-point repetition, chaining with
 * output naming, and stopping on a failed step. write, xsl and append build the files, and read is
 * shared with StylesheetTest.
 */
package jalroMex;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TransformationTest {

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards, so names like page.xml can
     * repeat across tests.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Writes a file in the test folder and returns its path. */
    private String write(String name, String text) throws Exception {
        File f = new File(dir.getRoot(), name);
        // Text is written as UTF-8, the same charset read uses.
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f.getPath();
    }

    /** A stylesheet that copies its input, with the given templates beside the copy. */
    private String xsl(String name, String templates) throws Exception {
        // xsl:mode on-no-match='shallow-copy' copies every unmatched node and recurses into it, so
        // the given templates change only what they match.
        return write(name, "<xsl:stylesheet version='3.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
                + "<xsl:mode on-no-match='shallow-copy'/>" + templates + "</xsl:stylesheet>");
    }

    /** Appends a child element named tag to the root. */
    private String append(String name, String tag) throws Exception {
        // For example, append("first.xsl", "b") turns <a/> into <a><b/></a>.
        return xsl(name, "<xsl:template match='/*'><xsl:copy><xsl:apply-templates/><" + tag + "/></xsl:copy></xsl:template>");
    }

    /**
     * Package-private and static so StylesheetTest can reuse it.
     */
    static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void appliesAStylesheetFromAPathWithAParameter() throws Exception {
        xslTransformation t = new xslTransformation(xsl("p.xsl", "<xsl:param name='who'/>"
                + "<xsl:template match='/*'><r><xsl:value-of select='$who'/></r></xsl:template>"), false);
        t.setParameter("who", "world");
        // endsWith ignores whatever is written before the root element.
        String out = t.executeXslt(write("in.xml", "<a/>"), dir.getRoot() + "/out.xml");
        assertTrue(read(out).endsWith("<r>world</r>"));
        // Removing a parameter returns 0 when it was set and 1 when it is already gone.
        assertEquals(0, t.removeParameter("who"));
        assertEquals(1, t.removeParameter("who"));
    }

    @Test
    public void fixedPointModeRepeatsUntilNothingChanges() throws Exception {
        // Each pass adds one a while r has fewer than three. From <r>é</r>, passes one to three
        // add a's, and the fourth matches nothing and leaves the document unchanged.
        String grow = xsl("grow.xsl", "<xsl:template match='r[count(a) lt 3]'><r><xsl:apply-templates/><a/></r></xsl:template>");
        // The "new" subfolder is not created by the test, and é checks that the text survives
        // repeated passes.
        String out = new xslTransformation(grow, true).executeXslt(write("in.xml", "<r>é</r>"), dir.getRoot() + "/new/out.xml");
        assertTrue(read(out).contains("<r>é<a/><a/><a/></r>"));
    }

    @Test
    public void chainFeedsEachOutputToTheNextAndNamesIt() throws Exception {
        xslTransformation first = new xslTransformation(append("first.xsl", "b"), false);
        xslTransformation second = new xslTransformation(append("second.xsl", "c"), false);
        String kept = dir.getRoot() + "/kept.xml";
        // An explicit output path replaces the name jalroMex_2 would derive.
        second.setOutputPath(kept);
        String out = dir.newFolder("out").getPath();
        jalroMex_2 chain = new jalroMex_2(write("page.xml", "<a/>"), out, first, second);
        assertTrue(chain.executeTransformation());
        // The derived name is the output folder, then the input base name, "_", the stylesheet
        // base name and ".xml": page.xml with first.xsl gives page_first.xml.
        assertEquals(out + "/page_first.xml", first.getOutputPath());
        assertTrue(read(first.getOutputPath()).endsWith("<a><b/></a>"));
        assertEquals(kept, second.getOutputPath());
        // The second step reads the first step's output, so c follows b.
        assertTrue(read(kept).endsWith("<a><b/><c/></a>"));
        // A dot in a folder name and none in the file name.
        xslTransformation third = new xslTransformation(first.getPath(), false);
        dir.newFolder("in.d");
        assertTrue(new jalroMex_2(write("in.d/page", "<a/>"), out, third).executeTransformation());
        // Only the file name gives the base name, so the dot in "in.d" does not cut "page".
        assertEquals(out + "/page_first.xml", third.getOutputPath());
    }

    @Test
    public void aBrokenStylesheetStopsTheChain() throws Exception {
        xslTransformation broken = new xslTransformation(write("broken.xsl", "<xsl:stylesheet"), false);
        xslTransformation after = new xslTransformation(append("after.xsl", "b"), false);
        jalroMex_2 chain = new jalroMex_2(write("page.xml", "<a/>"), dir.getRoot().getPath(), broken, after);
        // The unparseable stylesheet makes the chain report false.
        assertFalse(chain.executeTransformation());
        // The step after the failure never runs, so its output path stays unset.
        assertNull(after.getOutputPath());
    }
}
