/*
 * Holds five shared LayoutFunction instances, each created once when the class loads by wrapping a
 * lambda with AppIcons.composableLambda and a fixed constant. The first four wrap lambdas from
 * ComposeLambdasA and the last wraps one from ComposeLambdasB.
 */
package app.sensor;

import app.layout.LayoutFunction;
import app.ui.AppIcons;

/**
 * Shared composable lambda instances.
 */
public abstract class Theme {
    public static final LayoutFunction styleOne = AppIcons.composableLambda(
            false, -1416734436, ComposeLambdasA.lambdaOne);

    public static final LayoutFunction styleTwo = AppIcons.composableLambda(
            false, 1824062877, ComposeLambdasA.lambdaTwo);

    public static final LayoutFunction styleThree = AppIcons.composableLambda(
            false, 21097006, ComposeLambdasA.lambdaThree);

    public static final LayoutFunction styleFour = AppIcons.composableLambda(
            false, -1616972289, ComposeLambdasA.lambdaFour);

    public static final LayoutFunction styleFive = AppIcons.composableLambda(
            false, -2041684767, ComposeLambdasB.lambdaOne);
}
