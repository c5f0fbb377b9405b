package com.torsavo.zaltavel.data.model

/** The card's technologies as the list (the card's details read it). */
@Suppress("UNCHECKED_CAST")
val NfcCard.techList: List<String> get() = tech as List<String>

/** The card's name in a list row: the first line of its NDEF records (empty when it has none). */
val NfcCard.name: String get() = ndef.substringBefore('\n')
