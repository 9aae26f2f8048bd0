import java.awt.Color;

/**
 * The colour scheme of the simulator, read by every panel, dialog and highlighter. Each
 * ...Highlight colour stands out from its normal one, so the stepped instruction, its registers
 * and memory, and warnings are easy to see.
 */
public class OurColors {

    // dialogs, panels and titles
    public static Color outer = new Color(204, 212, 228);
    public static Color inner = new Color(120, 132, 168);
    public static Color titles = new Color(0, 0, 96);
    public static Color outerBackground = new Color(204, 212, 228);
    public static Color innerBackground = new Color(236, 240, 248);
    public static Color fieldBack = Color.white;
    public static Color fieldFore = Color.black;
    public static Color buttonBack = new Color(176, 188, 216);
    public static Color buttonFore = Color.black;
    public static Color errorText = new Color(192, 0, 0);

    // the output line under the memory
    public static Color bottomOutputFieldBack = Color.white;
    public static Color bottomOutputFieldFore = Color.black;
    public static Color bottomOutputFieldForeHighlight = new Color(208, 0, 0);

    // memory list and matrix
    public static Color inputFieldsBack = Color.white;
    public static Color inputFieldsFore = Color.black;
    public static Color memoryAddressLabelsBack = new Color(236, 240, 248);
    public static Color memoryAddressLabelsFore = new Color(0, 0, 96);
    public static Color memoryAddressLabelsBackHighlight = new Color(255, 224, 64);
    public static Color memoryAddressOutputLabelsBack = new Color(236, 240, 248);
    public static Color memoryAddressOutputLabelsFore = new Color(0, 0, 96);
    public static Color memoryPanelLabel = new Color(0, 0, 96);
    public static Color outputLabelsBack = new Color(236, 240, 248);
    public static Color outputLabelsFore = new Color(0, 64, 0);

    // registers and program counter
    public static Color programCounterFieldBack = Color.white;
    public static Color programCounterFieldFore = Color.black;
    public static Color programCounterTitleLabel = new Color(0, 0, 96);
    public static Color registerLabelsBack = new Color(204, 212, 228);
    public static Color registerLabelsFore = new Color(0, 0, 96);
    public static Color registerLabelsBackHighlight = new Color(255, 224, 64);
    public static Color registerOutputLabelsBack = Color.white;
    public static Color registerOutputLabelsFore = Color.black;
    public static Color registerPanelLabel = new Color(0, 0, 96);
}
