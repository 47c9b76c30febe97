/*
 * Six ranks, lowest Madera to highest Esmeralda; ordinal() follows this declaration order.
 */
package kera.dn.eventos.kht;

public enum Rango {

	Madera,
	Piedra,
	Hierro,
	Oro,
	Diamante,
	Esmeralda;
	
}
