import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jalroMex.jalroMex_2;
import jalroMex.xslTransformation;

/**
 * Chains steps over an input: java -cp CLASSPATH examples/Convert.java INPUT STEP...
 * A step is an xsltType name or an .xsl path, with a trailing * to run it until fixed point;
 * NAME=VALUE sets a stylesheet parameter on every step. Outputs go to output/.
 */
public class Convert {

    public static void main(String[] args) {
        List<xslTransformation> steps = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String step = args[i];
            int eq = step.indexOf('=');
            if (eq > 0) {
                params.put(step.substring(0, eq), step.substring(eq + 1));
                continue;
            }
            boolean fixedPoint = step.endsWith("*");
            if (fixedPoint)
                step = step.substring(0, step.length() - 1);
            steps.add(step.endsWith(".xsl") ? new xslTransformation(step, fixedPoint)
                    : new xslTransformation(xslTransformation.xsltType.valueOf(step), fixedPoint));
        }
        for (xslTransformation step : steps)
            params.forEach(step::setParameter);
        jalroMex_2 chain = new jalroMex_2(args[0], steps.toArray(new xslTransformation[0]));
        boolean done = chain.executeTransformation();
        for (int i = 0; i < steps.size(); i++)
            System.out.println(chain.getTransformation(i).getOutputPath());
        if (!done)
            System.exit(1);
    }
}
