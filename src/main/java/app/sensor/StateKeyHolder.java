/*
 * Creates fifteen static q0.b_2 values once, at class initialization. Each comes from w5.a0_2.d0
 * with false, an integer key distinct from the others, and a content object from ComposeLambdasA
 * or ComposeLambdasB. Five of them are then exposed again under second names.
 */
package app.sensor;

/**
 * Holds composable lambda instances.
 */
public abstract class StateKeyHolder {
    /**
     * Letter order does not follow the source class: for example, A and B take content from
     * ComposeLambdasA while C and D take it from ComposeLambdasB, so check the owner before
     * swapping content.
     */
    public static final q0.b_2 keyA = w5.a0_2.d0(false, 1191960340, ComposeLambdasA.keyAContent);
    public static final q0.b_2 keyB = w5.a0_2.d0(false, -767585131, ComposeLambdasA.keyBContent);
    public static final q0.b_2 keyC = w5.a0_2.d0(false, 528635782, ComposeLambdasB.keyCContent);
    public static final q0.b_2 keyD = w5.a0_2.d0(false, 629013693, ComposeLambdasB.keyDContent);
    public static final q0.b_2 keyE = w5.a0_2.d0(false, 887322473, ComposeLambdasA.keyEContent);
    public static final q0.b_2 keyF = w5.a0_2.d0(false, -1416841227, ComposeLambdasB.keyFContent);
    public static final q0.b_2 keyG = w5.a0_2.d0(false, -2069591437, ComposeLambdasB.keyGContent);
    public static final q0.b_2 keyH = w5.a0_2.d0(false, -65298162, ComposeLambdasB.keyHContent);
    public static final q0.b_2 keyI = w5.a0_2.d0(false, -605727668, ComposeLambdasB.keyIContent);
    public static final q0.b_2 keyJ = w5.a0_2.d0(false, -241010713, ComposeLambdasA.keyJContent);
    public static final q0.b_2 keyK = w5.a0_2.d0(false, -814052831, ComposeLambdasB.keyKContent);
    public static final q0.b_2 keyL = w5.a0_2.d0(false, -396164129, ComposeLambdasB.keyLContent);
    public static final q0.b_2 keyM = w5.a0_2.d0(false, 1295890362, ComposeLambdasA.keyMContent);
    public static final q0.b_2 keyN = w5.a0_2.d0(false, 402825140, ComposeLambdasB.keyNContent);
    public static final q0.b_2 keyO = w5.a0_2.d0(false, 820713842, ComposeLambdasB.keyOContent);

    // The five of them that ad.ui.ScreenContentLambda shows under these names: the IR page's two
    // setting buttons and its settings icon, the microphone's off hint and the sensors' unsupported note.
    public static final q0.b_2 mainButtonContent = keyB;
    public static final q0.b_2 altButtonContent = keyC;
    public static final q0.b_2 iconContent = keyE;
    public static final q0.b_2 extraButtonContent = keyH;
    public static final q0.b_2 moreButtonContent = keyK;
}
