/*
 * Runs a chain of XSLT transformations in order, feeding each step's output file to the next step
 * as its input, starting from the path given at construction. When a transformation has no output
 * path yet, one is built from a shared output directory plus the base names of the original input
 * file and the stylesheet. That path is stored back into the transformation. The run stops and
 * returns false at the first transformer error; otherwise it logs the total elapsed time and
 * returns true.
 */
package jalroMex;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import logger.LabLogger.LabLogger;

public class jalroMex_2 {

    /**
     * Original input file; it is the first step's input and the source of every default output
     * name.
     */
    private String cuiPath;
    /**
     * Raw list of xslTransformation in argument order, which is also the execution order; null
     * arguments are dropped.
     */
    private LinkedList xsltList;
    private String outputPath;
    private LabLogger LOGGER = new LabLogger(jalroMex_2.class.getName(), Level.INFO);

    public jalroMex_2 (String path, xslTransformation... xslt) {
        this.cuiPath = path;
        int xslt_num = xslt.length; 
        this.xsltList = new LinkedList();
        for (int i=0; i<xslt_num; i++) {
            if (xslt[i] != null)
                this.xsltList.add(xslt[i]);
        }
        // Default output directory, relative to the working directory.
        this.outputPath = "output";

    }
    
    public jalroMex_2 (String path, String output, xslTransformation... xslt) {
        this.cuiPath = path;
        int xslt_num = xslt.length; 
        this.xsltList = new LinkedList();
        for (int i=0; i<xslt_num; i++) {
            if (xslt[i] != null)
                this.xsltList.add(xslt[i]);
        }
        this.outputPath = output;
    }
    
    /**
     * Indexes the list after nulls were dropped, so the index can differ from the constructor
     * argument position.
     */
    public xslTransformation getTransformation(int i) {
        return (xslTransformation)this.xsltList.get(i);
    }
    
    /**
     * Execute transformations
     * 
     * Every xsl in the list executes the complete process: execute Xsl with
     * default mode or until fixed point mode is execute xsl and create output.
     * Than the output will be the input of the next step
    */
    public boolean executeTransformation() {
        long start = 0, end = 0;
        double elapsed = 0;
        final double NANO = 1000000000.0;
        Iterator it = this.xsltList.iterator();
        // Starts at the original file and advances to each step's output only after that step
        // succeeds.
        String input = this.cuiPath;
        this.LOGGER.printLog(Level.INFO,"START Transformation Process", null);
        start = System.nanoTime();
        xslTransformation xslt = null;
        String output_path = "";
        while (it.hasNext()) {
            xslt = (xslTransformation)it.next();
            output_path = "";
            // The derived path is saved into the transformation, so a later run reuses it even if
            // this.outputPath has changed since.
            if (xslt.getOutputPath() == null) {
                // Uses cuiPath, not the current input, so every step's name starts with the
                // original base name: "data/page.xml" and ".../AUI_to_DesktopCUI.xsl" give
                // "output/page_AUI_to_DesktopCUI.xml" on a "/" platform.
                output_path += this.outputPath + File.separator + this.retrieveOutputPath(this.cuiPath, xslt.getPath());
                xslt.setOutputPath(output_path);
            } else
                output_path = xslt.getOutputPath();
            try {
                xslt.executeXslt(input, output_path);
                input = output_path;
            } catch (TransformerConfigurationException ex) {
                Logger.getLogger(jalroMex_2.class.getName()).log(Level.SEVERE, null, ex);
                // Outputs of earlier steps stay on disk, and the end-of-process log is skipped.
                return false;
            } catch (TransformerException ex) {
                Logger.getLogger(jalroMex_2.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            }
        }
        end = System.nanoTime();
        elapsed = (end-start)/NANO;
        this.LOGGER.printLog(Level.INFO,"END Transformation Process", null);
        this.LOGGER.printLog(Level.INFO, "Total Time elapsed", elapsed + "s");
        return true;
    }
    
    /**
     * Only affects transformations whose own output path is still null when executeTransformation
     * runs.
     */
    public void setOutputPath(String output) {
        this.outputPath = output;
    }
    
    private String retrieveOutputPath(String cui_path, String xslt_path) {
        String output_path = "";
        String xslt_name = "";
        // Without a dot in the file name, the whole file name after the last separator is used.
        int dotIndex = cui_path.lastIndexOf('.');
        // Also catches a dot in a directory name: in "a.b/file" the dot is at 1 and the separator
        // at 3, so the whole "file" is used.
        if (dotIndex <= cui_path.lastIndexOf(File.separator)) {
            dotIndex = cui_path.length();
        }
        String input_name = cui_path.substring(cui_path.lastIndexOf(File.separator)+1, dotIndex);
        // Stylesheet paths from the enum constructor are URI strings with "/"; other paths fall
        // back to the platform separator.
        if (xslt_path.contains("/"))
            xslt_name = xslt_path.substring(xslt_path.lastIndexOf("/")+1, xslt_path.lastIndexOf('.'));
        else 
            xslt_name = xslt_path.substring(xslt_path.lastIndexOf(File.separator)+1, xslt_path.lastIndexOf('.'));
        output_path = input_name + "_" + xslt_name + ".xml";
        return output_path;
    }
    
}
