/*
 * Holds one XSLT stylesheet location, an optional output path, string parameters and a flag that
 * selects between a single run and a run repeated until the result stops changing. The stylesheet
 * comes either from a path given by the caller or from a classpath resource chosen by an xsltType
 * constant. executeXslt compiles the stylesheet with the Saxon factory and applies every stored
 * parameter. It then either transforms once or feeds each result back in until two consecutive
 * results are byte-identical, copying the last one to the output path. jalroMex_2 sets the output
 * path through setOutputPath when it is null and then calls executeXslt.
 */
package jalroMex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import logger.LabLogger.LabLogger;

import org.apache.commons.io.FileUtils;

/**
 * This class has only xslTransformation. No Manager inside.
 */
public class xslTransformation {

    /**
     * Either the caller's path or a URI string; executeXslt hands it to StreamSource as a system
     * ID.
     */
    private String xsltPath = null;
    /**
     * Null until set; jalroMex_2 fills it the first time it runs this transformation.
     */
    private String outputPath = null;
    private boolean untilFixedPoint = false;
    /**
     * Raw map of parameter name to value; every entry is pushed to the transformer on each
     * executeXslt call, so changes take effect on the next run.
     */
    private HashMap params = null;
    private LabLogger LOGGER;

    /**
     * The path is used as given, with no check that the file exists.
     */
    public xslTransformation(String xslt_path, boolean until_fixed_point) {
        // The logger is named after jalroMex_2, so both classes log under the same name.
        this.LOGGER = new LabLogger(jalroMex_2.class.getName(), Level.INFO);
        this.xsltPath = xslt_path;
        this.outputPath = null;
        this.untilFixedPoint = until_fixed_point;
        this.params = new HashMap();
    }

    /**
     * Resources are looked up with relative names, so they resolve inside this class's package
     * directory, e.g. jalroMex/xsltModule/....
     */
    public xslTransformation(xsltType x_type, boolean until_fixed_point) {
        URL baseUrl = null;
        String basePath = null;
        this.outputPath = null;
        this.LOGGER = new LabLogger(jalroMex_2.class.getName(), Level.INFO);
        
        
        // Several constants share a directory such as DesktopCUI_to_VocalCUI, but each maps to its
        // own stylesheet file.
        switch(x_type) {
            case AUI_TO_DESKTOP :
                baseUrl = this.getClass().getResource("xsltModule/AUI_to_DesktopCUI/AUI_to_DesktopCUI.xsl");
                break;
            case AUI_TO_MOBILE :
                baseUrl = this.getClass().getResource("xsltModule/AUI_to_MobileCUI/AUI_to_MobileCUI.xsl");
                break;
            case AUI_TO_VOCAL :
                baseUrl = this.getClass().getResource("xsltModule/AUI_to_VocalCUI/AUI_to_VocalCUI.xsl");
                break;
            case AUI_TO_MULTIMODAL_DESKTOP :
                baseUrl = this.getClass().getResource("xsltModule/AUI_to_MultimodalDesktopCUI/AUI_to_MultimodalDesktopCUI.xsl");
                break;
            case AUI_TO_MULTIMODAL_MOBILE :
                baseUrl = this.getClass().getResource("xsltModule/AUI_to_MultimodalMobileCUI/AUI_to_MultimodalMobileCUI.xsl");
                break;
            case DESKTOP_TO_SMIL :
                baseUrl = this.getClass().getResource("xsltModule/DesktopCUI_to_SMIL/DesktopCUI_to_SMIL.xsl");
                break;
            case DESKTOP_TO_VOCAL :
                baseUrl = this.getClass().getResource("xsltModule/DesktopCUI_to_VocalCUI/05_DesktopCUI_to_VocalCUI.xsl");
                break;
            case DESKTOP_TO_XHTML :
                baseUrl = this.getClass().getResource("xsltModule/DesktopCUI_to_XHTML_trans/DesktopCUI_to_XHTML_trans.xsl");
                break;
            case MULTIMODAL_DESKTOP_TO_XV :
                baseUrl = this.getClass().getResource("xsltModule/MultimodalDesktopCUI_to_XV/MultimodalDesktopCUI_to_XV.xsl");
                break;
            case VOCAL_TO_VXML2 :
                baseUrl = this.getClass().getResource("xsltModule/VocalCUI_to_VXML2/VocalCUI_to_VXML2_new.xsl");
                break;
            case DESKTOP_TO_DESKTOP_VOCAL_CONTENT_OPTIMIZER :
                baseUrl = this.getClass().getResource("xsltModule/DesktopCUI_to_VocalCUI/01_content_optimizer.xsl");
                break;
            case DESKTOP_TO_DESKTOP_VOCAL_STRUCTURE_OPTIMIZER :
                baseUrl = this.getClass().getResource("xsltModule/DesktopCUI_to_VocalCUI/02_structure_optimizer.xsl");
                break;
            case DESKTOP_TO_DESKTOP_VOCAL_OPTIMIZATION_3 :
                baseUrl = this.getClass().getResource("xsltModule/DesktopCUI_to_VocalCUI/optimizer_step03.xsl");
                break;
            case DESKTOP_TO_DESKTOP_VOCAL_CALCULATE_COST :
                baseUrl = this.getClass().getResource("xsltModule/DesktopCUI_to_VocalCUI/03_calculate_cost.xsl");
                break;
            case DESKTOP_TO_DESKTOP_VOCAL_MENU_GENERATOR :
                baseUrl = this.getClass().getResource("xsltModule/DesktopCUI_to_VocalCUI/04_menu_generator.xsl");
                break;
            case UTILITY_SPLITTER :
                baseUrl = this.getClass().getResource("xsltModule/utility/splitter.xsl");
                break;
            case UTILITY_TREE_MENU_STRUCTURE_XML :
                baseUrl = this.getClass().getResource("xsltModule/utility/treeMenuStructureGenerator_XML.xsl");
                break;
            case UTILITY_TREE_MENU_STRUCTURE_JSON :
                baseUrl = this.getClass().getResource("xsltModule/utility/treeMenuStructureGenerator_JSON.xsl");
                break;
            case DUI_CLEAN :
                baseUrl = this.getClass().getResource("xsltModule/DUI/cleanDui.xsl");
                break;
            case DUI_TO_OTHER_CUI :
                baseUrl = this.getClass().getResource("xsltModule/DUI/dui.xsl");
                break;
            case SERENOA_TO_AUI :
                baseUrl = this.getClass().getResource("xsltModule/Serenoa_to_AUI/Serenoa_to_AUI.xsl");
                break;
            case VOCAL_TO_VXML_INCLUDE:
                 baseUrl = this.getClass().getResource("xsltModule/VocalCUI_to_VXML2/VocalCUI_to_JSP_include.xsl");
                break;
            case MULTIMODAL_DESKTOP_TO_CHROME :
                 baseUrl = this.getClass().getResource("xsltModule/MultimodalDesktopCUI_to_Chrome/MultimodalDesktopCUI_to_Chrome.xsl");
            break;
        }
        
        try {
            // The URI string uses "/" separators, which retrieveOutputPath in jalroMex_2 relies
            // on. If conversion throws, the exception is logged and xsltPath stays null.
            basePath = baseUrl.toURI().toString();
        } catch (URISyntaxException ex) {
            Logger.getLogger(xslTransformation.class.getName()).log(Level.SEVERE, null, ex);
        }
        this.xsltPath = basePath;
        this.untilFixedPoint = until_fixed_point;
        this.params = new HashMap();
    }
    
    //setter
    public void setOutputPath(String output_path) {
        this.outputPath = output_path;
    }

    public void setPath(String xslt_path) {
        this.xsltPath = xslt_path;
    }

    /**
     * Setting an existing name replaces its value.
     */
    public void setParameter(String param_name, String value) {
        this.params.put(param_name, value);
    }

    //getter
    public String getOutputPath() {
        return this.outputPath;
    }

    public String getPath() {
        return this.xsltPath;
    }

    public String getParameter(String param_name) {
        // Returns the stored value's string form.
        return this.params.get(param_name).toString();
    }

    /**
     * Returns 0 when the name was present and removed, 1 when it was absent.
     */
    public int removeParameter(String param_name) {
        if (this.params.containsKey(param_name)) {
            this.params.remove(param_name);
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Applies the xsl transformation, using the Saxon transformer factory.
     * Insert as input parameters the path of the input file and the path of the
     * desired output.
     * In until fixed point mode the transformation is applied repeatedly
     * until its output equals its input.
     * @param input_path
     * @param output_path
     * @return Execution output path
     * @throws TransformerConfigurationException
     * @throws TransformerException
     */
    public String executeXslt(String input_path, String output_path) throws TransformerConfigurationException, TransformerException {
        long start = 0, end = 0;
        double elapsed = 0;
        final double NANO = 1000000000.0;

        // Set transformations factory
        System.setProperty("javax.xml.transform.TransformerFactory", "net.sf.saxon.TransformerFactoryImpl");

        TransformerFactory tFactory = TransformerFactory.newInstance();
        // The stylesheet is compiled again on every call; in fixed-point mode this one Transformer
        // is reused for all passes.
        Transformer transformer = tFactory.newTransformer(new StreamSource(this.xsltPath));

        Set keyset = params.keySet();
        Iterator i = keyset.iterator();
        while (i.hasNext()) {
            Object key = i.next();
            String name = key.toString();
            String value = params.get(key).toString();
            transformer.setParameter(name, value);
        }
        // Single mode writes straight to output_path. Unlike the fixed-point branch, whose copy
        // creates parent directories, it creates none.
        if (!this.untilFixedPoint) {
            this.LOGGER.printLog(Level.INFO, "Applying", this.xsltPath);
            this.LOGGER.printLog(Level.INFO, "Input path", input_path);
            start = System.nanoTime();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.transform(new StreamSource(new File(input_path)), new StreamResult(new File(output_path)));
            end = System.nanoTime();
            elapsed = (end - start) / NANO;
            this.LOGGER.printLog(Level.INFO, "Output path", output_path);
            this.LOGGER.printLog(Level.INFO, "Time elapsed", elapsed);
        } else {
            this.LOGGER.printLog(Level.INFO, "Applying", this.xsltPath + " until fixed point");
            start = System.nanoTime();
            // Index 0 holds the original input and each later entry holds one pass's output, so
            // each pass reads the entry just before the one it adds.
            ArrayList tmp_files = new ArrayList();
            boolean fix_point = false;
            File input_file = null;
            File temp_file = null;
            StreamSource stream_input = null;
            StreamResult stream_result = null;
            try {
                int cnt = 0;
                tmp_files.add(new File(input_path));
                do {
                    // Every pass writes its own temp file in the default temp directory. They are
                    // deleted when the run ends; deleteOnExit is a fallback.
                    temp_file = File.createTempFile("abc", ".xml");
                    temp_file.deleteOnExit();
                    tmp_files.add(temp_file);

                    // First pass: input to temp1. Second pass: temp1 to temp2. If temp2 has the
                    // same bytes as temp1, the fixed point is reached and temp2 is copied out.
                    input_file = (File) tmp_files.get(tmp_files.size() - 2);
                    stream_input = new StreamSource(input_file);
                    stream_result = new StreamResult(temp_file);
                    this.LOGGER.printLog(Level.INFO, cnt + ". Input path", input_file.getPath());
                    this.LOGGER.printLog(Level.INFO, cnt + ". Output path", temp_file.getPath());
                    transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                    transformer.transform(stream_input, stream_result);

                    // A byte comparison, so any serialization difference counts as change. At
                    // least one pass always runs, even when the first output equals the original
                    // input.
                    if (FileUtils.contentEquals(input_file, temp_file)) {
                        fix_point = true;
                        // Copied rather than moved because the finally block deletes every temp
                        // file.
                        this.copy(temp_file.getPath(), output_path, this.LOGGER);
                    }
                    cnt++;
                } while (!fix_point);
                this.LOGGER.printLog(Level.INFO, "Output path", output_path);
                end = System.nanoTime();
                elapsed = (end - start) / NANO;
                this.LOGGER.printLog(Level.INFO, "Time elapsed", elapsed);
            } catch (IOException ex) {
                Logger.getLogger(xslTransformation.class.getName()).log(Level.SEVERE, null, ex);
                // Wraps the IOException so callers only see the declared TransformerException.
                throw new TransformerException(ex);
            } finally {
                // Starts at 1 so the caller's input file at index 0 is kept; runs on success and
                // on failure.
                for (int k = 1; k < tmp_files.size(); k++)
                    ((File) tmp_files.get(k)).delete();
            }
        }
        // The argument is returned unchanged in both modes.
        return output_path;
    }

    /**
     * Reads line by line and writes each line followed by "\n". Line endings in the copy therefore
     * become "\n", and the file always ends with one. Both files are UTF-8.
     */
    private static void copy(String source, String dest, LabLogger LOGGER) throws IOException {
        BufferedReader inputStream = null;
        PrintWriter outputStream = null;

        try {
            inputStream = new BufferedReader(new FileReader(new File(source), StandardCharsets.UTF_8));
            // Creates missing parent directories of the destination before it is opened.
            new File(dest).getAbsoluteFile().getParentFile().mkdirs();
            outputStream = new PrintWriter(new File(dest), "UTF-8");

            String s = null;
            while ((s = inputStream.readLine()) != null) {
                outputStream.write(s + "\n");
            }
        } catch (IOException ex) {
            LOGGER.printLog(Level.SEVERE, "copy(...) IOException", ex);
            throw ex;
        } finally {
            // Both streams are closed when opened, even when reading or writing failed.
            if (outputStream != null)
                outputStream.close();
            if (inputStream != null)
                inputStream.close();
        }
    }

    /*
     * ENUM
     */
    public enum xsltType {

        /**
         * Constants chosen by the second constructor's switch to pick a bundled stylesheet
         * resource.
         */
        AUI_TO_DESKTOP, AUI_TO_MOBILE, AUI_TO_MULTIMODAL_DESKTOP, AUI_TO_MULTIMODAL_MOBILE,  AUI_TO_VOCAL,
        DESKTOP_TO_SMIL, DESKTOP_TO_VOCAL, DESKTOP_TO_XHTML, MULTIMODAL_DESKTOP_TO_XV,
        VOCAL_TO_VXML2,
        DESKTOP_TO_DESKTOP_VOCAL_CONTENT_OPTIMIZER,
        DESKTOP_TO_DESKTOP_VOCAL_STRUCTURE_OPTIMIZER,
        DESKTOP_TO_DESKTOP_VOCAL_OPTIMIZATION_3,
        DESKTOP_TO_DESKTOP_VOCAL_CALCULATE_COST,
        DESKTOP_TO_DESKTOP_VOCAL_MENU_GENERATOR,
        UTILITY_SPLITTER,
        UTILITY_TREE_MENU_STRUCTURE_XML,
        UTILITY_TREE_MENU_STRUCTURE_JSON,
        DUI_CLEAN, DUI_TO_OTHER_CUI, UNDEFINED, SERENOA_TO_AUI, VOCAL_TO_VXML_INCLUDE,
        MULTIMODAL_DESKTOP_TO_CHROME
    }
}
