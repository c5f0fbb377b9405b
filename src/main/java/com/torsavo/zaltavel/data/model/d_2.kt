package com.torsavo.zaltavel.data.model

/** An entry whose page's top bar (ComposeContentLambda 15) shows its [name] as the title. */
class d_2(@JvmField val name: String)
