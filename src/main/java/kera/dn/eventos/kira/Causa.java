/*
 * Names the four death causes that Cooldowns uses to choose its warning and kill messages.
 */
package kera.dn.eventos.kira;

public enum Causa {
	ATAQUECARDIACO,
	INCINERACION,
	FULMINACION,
	INTOXICACION
}
