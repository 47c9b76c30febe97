/*
 * Reads the current hour, minute and second once, at construction.
 */
package kera.dn.cosas;

import java.util.Calendar;

public class Hora {
	Calendar calendario = Calendar.getInstance();
	int h = calendario.get(Calendar.HOUR_OF_DAY);
	int min = calendario.get(Calendar.MINUTE);
	int s = calendario.get(Calendar.SECOND);
}
