package c4

/** The entry that an icon button of ComposeContentLambda 18 acts on (o4.q1_2 captures it). */
class x_2
