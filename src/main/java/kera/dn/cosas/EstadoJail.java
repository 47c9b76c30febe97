package kera.dn.cosas;

//estados posibles para la jail
public enum EstadoJail {
	/**
	 * Stored in the jail file as the constant name via toString, so renaming a constant breaks
	 * saved data.
	 */
	Ocupada,
	Desocupada,
}
