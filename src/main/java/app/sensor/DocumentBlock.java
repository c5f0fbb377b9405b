package app.sensor;

/**
 * One block of the sensor protocol document as the document page shows it: a heading, paragraph,
 * code block, table, quote, or a divider (IdleBlock).
 */
public abstract class DocumentBlock {
}
