/*
 * Builds a fixed table of 51 composable content holders. Each one is made by
 * AppIcons.composableLambdaInstance from a false flag, a fixed integer key and a content object:
 * 14 come from CommonContent, 30 from StreamToolsContent and 7 from QuickButtonContent. All of
 * them are created once, in declaration order, when the class is first initialized. Every field is
 * public, static and final, so each read returns that same instance. Seven static getters expose a
 * subset of the fields, and the rest are read directly.
 */
package app.ui.stream;

import icons.AppIcons;
import layout.LayoutFunction;

public abstract class ComposeKeys {
    /**
     * Reading CommonContent.keyLowerAContent here triggers CommonContent's class initialization
     * first. If that class read ComposeKeys fields during its own setup, it would see the fields
     * not yet assigned as null.
     */
    public static final LayoutFunction keyLowerA = AppIcons.composableLambdaInstance(false, -1547261344, CommonContent.keyLowerAContent);
    public static final LayoutFunction keyLowerB = AppIcons.composableLambdaInstance(false, 1693535969, CommonContent.keyLowerBContent);
    /**
     * keyLowerC and keyLowerD are the first entries built from StreamToolsContent. Both are also
     * exposed through getKeyLowerC and getKeyLowerD.
     */
    public static final LayoutFunction keyLowerC = AppIcons.composableLambdaInstance(false, 1944824960, StreamToolsContent.sendDisabledCard);
    public static final LayoutFunction keyLowerD = AppIcons.composableLambdaInstance(false, -1600742648, StreamToolsContent.quickCommandsButton);
    /**
     * keyLowerE and keyLowerF are the first entries wrapping QuickButtonContent objects. Only
     * keyLowerE has a getter.
     */
    public static final LayoutFunction keyLowerE = AppIcons.composableLambdaInstance(false, -861634230, QuickButtonContent.sendButton);
    public static final LayoutFunction keyLowerF = AppIcons.composableLambdaInstance(false, -1887222106, QuickButtonContent.addQuickCommandButton);
    /**
     * keyLowerG through keyLowerI all wrap CommonContent objects. Each field initializer takes
     * only its own arguments and reads no other field of this class.
     */
    public static final LayoutFunction keyLowerG = AppIcons.composableLambdaInstance(false, 1024086800, CommonContent.keyLowerGContent);
    public static final LayoutFunction keyLowerH = AppIcons.composableLambdaInstance(false, -411049587, CommonContent.keyLowerHContent);
    public static final LayoutFunction keyLowerI = AppIcons.composableLambdaInstance(false, 1152836137, CommonContent.keyLowerIContent);
    /**
     * keyLowerJ through keyLowerM wrap StreamToolsContent objects, including
     * cancelOutlinedButton1. Its counterpart, cancelOutlinedButton2, is wrapped later by
     * keyLowerO.
     */
    public static final LayoutFunction keyLowerJ = AppIcons.composableLambdaInstance(false, 1062313709, StreamToolsContent.quickImportText);
    public static final LayoutFunction keyLowerK = AppIcons.composableLambdaInstance(false, -120075790, StreamToolsContent.quickDeleteAllText);
    public static final LayoutFunction keyLowerL = AppIcons.composableLambdaInstance(false, -853960061, StreamToolsContent.addButton);
    public static final LayoutFunction keyLowerM = AppIcons.composableLambdaInstance(false, 983224641, StreamToolsContent.cancelOutlinedButton1);
    public static final LayoutFunction keyLowerN = AppIcons.composableLambdaInstance(false, -83102769, CommonContent.keyLowerNContent);
    public static final LayoutFunction keyLowerO = AppIcons.composableLambdaInstance(false, -1382810429, StreamToolsContent.cancelOutlinedButton2);
    public static final LayoutFunction keyLowerP = AppIcons.composableLambdaInstance(false, 1074972165, StreamToolsContent.quickImportButton);
    public static final LayoutFunction keyLowerQ = AppIcons.composableLambdaInstance(false, 360000400, StreamToolsContent.deleteTextButton);
    /**
     * keyLowerR and keyLowerU wrap cancelTextButton1 and cancelTextButton2, with the
     * CommonContent-based keyLowerS and a StreamToolsContent entry between them.
     */
    public static final LayoutFunction keyLowerR = AppIcons.composableLambdaInstance(false, 698287950, StreamToolsContent.cancelTextButton1);
    /**
     * keyLowerS is one of the three CommonContent entries with a getter; the other two are
     * keyLowerV and keyUpperU.
     */
    public static final LayoutFunction keyLowerS = AppIcons.composableLambdaInstance(false, -996036567, CommonContent.keyLowerSContent);
    public static final LayoutFunction keyLowerT = AppIcons.composableLambdaInstance(false, -823017135, StreamToolsContent.quickCreateText);
    public static final LayoutFunction keyLowerU = AppIcons.composableLambdaInstance(false, -484729585, StreamToolsContent.cancelTextButton2);
    public static final LayoutFunction keyLowerV = AppIcons.composableLambdaInstance(false, 2115913194, CommonContent.keyLowerVContent);
    public static final LayoutFunction keyLowerW = AppIcons.composableLambdaInstance(false, 943128815, CommonContent.keyLowerWContent);
    public static final LayoutFunction keyLowerX = AppIcons.composableLambdaInstance(false, 1950051504, CommonContent.keyLowerXContent);
    /**
     * keyLowerY and keyLowerZ wrap StreamToolsContent objects, and keyLowerZ takes fileSendCard,
     * which leads into the card entries that follow.
     */
    public static final LayoutFunction keyLowerY = AppIcons.composableLambdaInstance(false, -485987844, StreamToolsContent.clearText);
    public static final LayoutFunction keyLowerZ = AppIcons.composableLambdaInstance(false, 75850539, StreamToolsContent.fileSendCard);
    /**
     * keyUpperA through keyUpperC wrap the StreamToolsContent fileReceiveCard, modbusMasterCard
     * and modbusSlaveCard.
     */
    public static final LayoutFunction keyUpperA = AppIcons.composableLambdaInstance(false, -5601004, StreamToolsContent.fileReceiveCard);
    public static final LayoutFunction keyUpperB = AppIcons.composableLambdaInstance(false, 244500275, StreamToolsContent.modbusMasterCard);
    public static final LayoutFunction keyUpperC = AppIcons.composableLambdaInstance(false, 494601554, StreamToolsContent.modbusSlaveCard);
    /**
     * keyUpperD through keyUpperH form one group of StreamToolsContent buttons and keyUpperI
     * through keyUpperL a second. cancelTransferButton1/2 and fileDoneButton1/2 appear once in
     * each group.
     */
    public static final LayoutFunction keyUpperD = AppIcons.composableLambdaInstance(false, 825513014, StreamToolsContent.cancelTransferButton1);
    public static final LayoutFunction keyUpperE = AppIcons.composableLambdaInstance(false, 1267485129, StreamToolsContent.fileDoneButton1);
    public static final LayoutFunction keyUpperF = AppIcons.composableLambdaInstance(false, 1693771527, StreamToolsContent.reselectButton);
    public static final LayoutFunction keyUpperG = AppIcons.composableLambdaInstance(false, -1741678423, StreamToolsContent.startSendButton);
    public static final LayoutFunction keyUpperH = AppIcons.composableLambdaInstance(false, -91945753, StreamToolsContent.cancelButton3);
    public static final LayoutFunction keyUpperI = AppIcons.composableLambdaInstance(false, -357504521, StreamToolsContent.cancelTransferButton2);
    public static final LayoutFunction keyUpperJ = AppIcons.composableLambdaInstance(false, -1684761234, StreamToolsContent.fileDoneButton2);
    public static final LayoutFunction keyUpperK = AppIcons.composableLambdaInstance(false, 1370271338, StreamToolsContent.startReceiveButton);
    public static final LayoutFunction keyUpperL = AppIcons.composableLambdaInstance(false, -1274963288, StreamToolsContent.cancelButton4);
    /**
     * keyUpperM and keyUpperN go back to CommonContent, and then keyUpperO through keyUpperR wrap
     * StreamToolsContent buttons again.
     */
    public static final LayoutFunction keyUpperM = AppIcons.composableLambdaInstance(false, -1009564999, CommonContent.keyUpperMContent);
    public static final LayoutFunction keyUpperN = AppIcons.composableLambdaInstance(false, 1851631344, CommonContent.keyUpperNContent);
    public static final LayoutFunction keyUpperO = AppIcons.composableLambdaInstance(false, 1893217415, StreamToolsContent.sendButton);
    public static final LayoutFunction keyUpperP = AppIcons.composableLambdaInstance(false, -1527942647, StreamToolsContent.closeButton1);
    public static final LayoutFunction keyUpperQ = AppIcons.composableLambdaInstance(false, -1874165239, StreamToolsContent.modbusSlaveResetButton);
    public static final LayoutFunction keyUpperR = AppIcons.composableLambdaInstance(false, 1546994823, StreamToolsContent.closeButton2);
    /**
     * keyUpperS through keyUpperY are QuickButtonContent objects except keyUpperU and keyUpperW,
     * which come from CommonContent.
     */
    public static final LayoutFunction keyUpperS = AppIcons.composableLambdaInstance(false, -1913489374, QuickButtonContent.cancelButton);
    public static final LayoutFunction keyUpperT = AppIcons.composableLambdaInstance(false, 964645199, QuickButtonContent.saveButton);
    public static final LayoutFunction keyUpperU = AppIcons.composableLambdaInstance(false, 1199057137, CommonContent.keyUpperUContent);
    public static final LayoutFunction keyUpperV = AppIcons.composableLambdaInstance(false, 229674886, QuickButtonContent.addFilterButton);
    public static final LayoutFunction keyUpperW = AppIcons.composableLambdaInstance(false, -1907978420, CommonContent.keyUpperWContent);
    public static final LayoutFunction keyUpperX = AppIcons.composableLambdaInstance(false, -974007617, QuickButtonContent.dismissButton);
    public static final LayoutFunction keyUpperY = AppIcons.composableLambdaInstance(false, 888358134, QuickButtonContent.confirmButton);

    /**
     * Each getter returns a field that is set once during class initialization and never changes,
     * so repeated calls return the identical instance.
     */
    public static LayoutFunction getKeyLowerS() {
        return keyLowerS;
    }

    public static LayoutFunction getKeyLowerV() {
        return keyLowerV;
    }

    public static LayoutFunction getKeyLowerC() {
        return keyLowerC;
    }

    public static LayoutFunction getKeyLowerD() {
        return keyLowerD;
    }

    public static LayoutFunction getKeyUpperU() {
        return keyUpperU;
    }

    public static LayoutFunction getKeyUpperV() {
        return keyUpperV;
    }

    public static LayoutFunction getKeyLowerE() {
        return keyLowerE;
    }
}
