/*
 * Builds the chat help pages for the plugin's commands as lists of ready-to-send, colour-formatted
 * lines. Each static method creates a new ArrayList, adds a decorative separator line and then one
 * line per command, and returns it. Every line starts with the shared prefix nombre and has its
 * '&' colour codes converted to Minecraft formatting codes by Bukkit's ChatColor. The only shared
 * state is nombre, which each method reads when it runs, so the methods can be called in any order
 * and any number of times. The caller decides which page fits the sender.
 */
package kera.dn.cosas;

import java.util.ArrayList;

import org.bukkit.ChatColor;

/**
 * Holds only static members and is never instantiated here. Each method builds its list from
 * literals, so a change to one help page is an edit to one method. Duplicate wording across the Op
 * and NoOp variants is kept in step by hand.
 */
public class ListaComandos {
	/**
	 * Translated once, when the class is loaded. For example, "&7[&8Death Note&7] " becomes
	 * "§7[§8Death Note§7] ". The field is public, static and not final, so a reassignment
	 * elsewhere changes the prefix of every list built after it, but not of lists already
	 * returned.
	 */
	public static String nombre = ChatColor.translateAlternateColorCodes('&', "&7[&8Death Note&7] ");
    /**
     * Returns 7 lines: the separator plus six command summaries, including /kira, /detective and
     * /shinigami. helpNoOp returns only four. Each call allocates a new list, so a caller may add
     * to or remove from it without affecting later calls.
     */
    public static ArrayList<String> helpOp() {
        ArrayList<String> help = new ArrayList<>();
        // Every line is prefix plus text, translated again as a whole. The second pass only
        // rewrites '&' followed by a valid code character, so the prefix's already converted codes
        // pass through unchanged.
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&8&m                       &7\u2620&8&m                       "));
        // Each command summary uses the same pattern: the command in gray (&7), then white (&f)
        // for its description. For example, "&7/dn:&f comando" is translated to "§7/dn:§f
        // comando".
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/dn:&f comando principal del plugin"));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kira:&f todo lo relativo a los Kiras."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kht:&f todo lo relativo al cuerpo caza-kiras."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/detective:&f todo lo relacionado con los detectives."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/shinigami:&f tema de shinigamis (solo admins) ;)"));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&8Escribe &7/dn help <comando>&8 para saber m\u00e1s."));
        return help;
    }
    
    /**
     * Returns 4 lines: the separator, /dn, /kht and a closing hint to use /dn help <comando>. The
     * hint ends with different wording from the one in helpOp, so a change to one does not change
     * the other.
     */
    public static ArrayList<String> helpNoOp() {
    	ArrayList<String> help = new ArrayList<>();
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&8&m                       &7\u2620&8&m                       "));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/dn:&f comando principal del plugin"));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kht:&f todo lo relativo al cuerpo caza-kiras"));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&8Escribe &7/dn help <comando>&8 para obtener más ayuda."));
        return help;
    }
    
    /**
     * Returns the 8-line /dn page: the separator plus help, reload, kiras, kht, setinmortal,
     * removeinmortal and setrank. Entries list arguments in angle brackets, and the text only
     * describes the commands; nothing here runs or checks them.
     */
    public static ArrayList<String> dnOp() {
    	ArrayList<String> help = new ArrayList<>();
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&8&m                       &7\u2620&8&m                       "));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/dn help:&f muestra esta lista de comandos."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/dn reload:&f recarga el plugin"));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/dn kiras:&f el número actual de Kiras"));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/dn kht:&f cuántos KHT hay en el cuerpo"));
        // Arguments shown as <jugador> are written in angle brackets. Some pages elsewhere use
        // parentheses, as in "(jugador)", so the bracket style is part of the literal text and can
        // change from entry to entry.
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/dn setinmortal <jugador>:&f hace a alguien inmune a los effectos de la DeathNote."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/dn removeinmortal <jugador>:&f arrebata la inmunidad a ese jugador."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/dn setrank <jugador> <rango>:&f cambia el rango de ese KHT. Si no es KHT, lo añade."));
        return help;
    }
    
    /**
     * Returns 5 lines: the separator followed by the help, kiras and kht entries, with the kht
     * entry added twice. The reload and inmortal/setrank entries of dnOp do not appear here.
     */
    public static ArrayList<String> dnNoOp() {
    	ArrayList<String> help = new ArrayList<>();
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&8&m                       &7\u2620&8&m                       "));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/dn help:&f muestra esta lista de comandos."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/dn kiras:&f el número actual de Kiras"));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/dn kht:&f cuántos KHT hay en el cuerpo"));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/dn kht:&f cuántos KHT hay en el cuerpo"));
        return help;
    }
    
    /**
     * Returns the 9-line /kira page: the separator plus help, tell, eyedeal, deathnote, shinigami,
     * causes, seename and quit. The class has only this one kira list, with no NoOp counterpart.
     */
    public static ArrayList<String> kiraOp() {
    	ArrayList<String> help = new ArrayList<>();
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&8&m                       &7\u2620&8&m                       "));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kira help:&f muestra esta lista de comandos."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kira tell <kira>:&f habla de forma secreta a otro Kira."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kira eyedeal:&f haz el trato de los Ojos Shinigami."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kira deathnote:&f obtén una nueva Death Note."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kira shinigami:&f recuerda quién es tu Shinigami."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kira causes:&f muestra todas las causas de la muerte posibles."));
        // This entry mixes colours within the description. &4 (dark red) marks the condition "si
        // tienes el trato", then &7 returns to gray for the rest, instead of the usual &f white.
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kira seename <nickname>: &4si tienes el trato&7, revela el auténtico nombre de esa persona."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kira quit:&f renuncia a tu DeathNote."));
        return help;
    }
    /**
     * Returns 6 lines: the separator plus deathnote, give, killowner, owner and deal. shinigamiOp
     * adds set and remove between killowner and owner, so the shared entries appear in the same
     * relative order in both lists.
     */
    public static ArrayList<String> shinigamiNoOp() {
    	ArrayList<String> help = new ArrayList<>();
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&8&m                       &7\u2620&8&m                       "));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/shinigami deathnote:&f como shinigami que eres, te otorga tu Death Note."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/shinigami give <jugador>:&f otorga tu DeathNote a un jugador, convirtiéndolo en &4Kira&f."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/shinigami killowner:&f indica cómo quitar el puesto de Kira a un owner."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/shinigami owner (jugador):&f te dice tus propietarios o los de otro jugador."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/shinigami deal <kira>:&f haz el trato del Ojo de Shinigami con ese Kira ;)."));
        return help;
    }
    /**
     * Returns 8 lines, the six of shinigamiNoOp plus set and remove. The shared entries are
     * separate literals, so an edit to one shared line must be repeated in shinigamiNoOp to keep
     * the two pages matching.
     */
    public static ArrayList<String> shinigamiOp() {
    	ArrayList<String> help = new ArrayList<>();
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&8&m                       &7\u2620&8&m                       "));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/shinigami deathnote:&f como shinigami que eres, te otorga tu Death Note."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/shinigami give <jugador>:&f otorga tu DeathNote a un jugador, convirtiéndolo en &4Kira&f."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/shinigami killowner:&f indica cómo quitar el puesto de Kira a un owner."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/shinigami set <jugador>:&f convierte a otro jugador en un Dios de la Muerte"));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/shinigami remove <jugador>:&f arrebátale el título de Shinigami a ese jugador"));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/shinigami owner (jugador):&f te dice tus propietarios o los de otro jugador."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/shinigami deal <kira>:&f haz el trato del Ojo de Shinigami con ese Kira ;)."));
        return help;
    }
    /**
     * Returns 3 lines: the separator, meaning and join. Its content is identical to khtNoRank
     * apart from the separator colour, which here is dark gray (&8) with a gray skull.
     */
    public static ArrayList<String> khtNoOp() {
    	ArrayList<String> help = new ArrayList<>();
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&8&m                       &7\u2620&8&m                       "));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kht meaning:&f averigua qué significa 'KHT'."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kht join:&f pide unirte a los KHT."));
        return help;
    }
    /**
     * Returns 13 lines: the separator plus twelve /kht entries, from meaning to chat. Most command
     * names are gray (&7), the colour used on the general pages, while the jails entry uses yellow
     * (&e) like the rank pages below. This list also uses the names sueldo and echar where the
     * rank pages say salary and fire.
     */
    public static ArrayList<String> khtOp() {
    	ArrayList<String> help = new ArrayList<>();
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&8&m                       &7\u2620&8&m                       "));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kht meaning:&f averigua qué significa 'KHT'."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kht book:&f obtén el libro de información de KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kht sueldo:&f recibe tu sueldo por ser parte de KHT ;)."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kht nickname <nombre>:&f para tu propia seguridad, cambia tu nombre público"));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kht addjail <nombre>:&f crea el spawn de una jail."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht jails (jail):&f muestra la lista jails disponibles o la información de esa jail en concreto."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kht removejail <nombre>:&f elimina el spawn de una jail."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kht accept <nombre>:&f acepta a alguien en KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kht decline <nombre>:&f rechaza a alguien en KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kht echar <jugador>:&f elimina a alguien de los KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kht arrest <sospechoso> <jail>:&f arresta a alguien bajo tu propia responsabilidad."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kht chat <mensaje>:&f habla por el chat privado de los KHT."));
        return help;
    }
    /**
     * Returns 3 lines with the same entries as khtNoOp. Only the separator differs: it is drawn in
     * white (&f) around a gray skull.
     */
    public static ArrayList<String> khtNoRank() {
    	ArrayList<String> help = new ArrayList<>();
        // White strikethrough (&f&m) gives this page a white rule. Each of the rank pages below
        // picks its own separator colour in the same position, so the first line tells the pages
        // apart at a glance.
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&f&m                       &7\u2620&f&m                       "));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kht meaning:&f averigua qué significa 'KHT'."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kht join:&f pide unirte a los KHT."));
        return help;
    }
    /**
     * Returns 10 lines: the separator and nine yellow (&e) /kht entries, including rank and
     * arrest. Both a "nickname <nombre>" entry and a "nickname set/remove <nickname>" entry
     * appear, so the nickname command is listed twice with different argument text.
     */
    public static ArrayList<String> khtMadera() {
    	ArrayList<String> help = new ArrayList<>();
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&6&m                       &6\u2620&6&m                       "));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht meaning:&f averigua qué significa 'KHT'."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht book:&f obtén el libro de información de KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht salary:&f recibe tu sueldo por ser parte de KHT ;)."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht rank (jugador):&f te dice tu rango o el de otro miembro."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht nickname <nombre>:&f para tu propia seguridad, cambia tu nombre público"));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht jails (jail):&f muestra la lista jails disponibles o la información de esa jail en concreto."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht arrest <sospechoso> <jail>:&f arresta a alguien bajo tu propia responsabilidad."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht nickname set/remove <nickname>:&f para tu propia seguridad, cambia tu nombre público"));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht chat <mensaje>:&f habla por el chat privado de los KHT."));
        return help;
    }
    /**
     * Returns 11 lines: the ten entries of khtMadera in the same order, with candidates inserted
     * before chat. The separator uses dark gray (&8) for both the rule and the skull.
     */
    public static ArrayList<String> khtPiedra() {
    	ArrayList<String> help = new ArrayList<>();
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&8&m                       &8\u2620&8&m                       "));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht meaning:&f averigua qué significa 'KHT'."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht book:&f obtén el libro de información de KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht salary:&f recibe tu sueldo por ser parte de KHT ;)."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht rank (jugador):&f te dice tu rango o el de otro miembro."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht nickname <nombre>:&f para tu propia seguridad, cambia tu nombre público"));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht jails (jail):&f muestra la lista jails disponibles o la información de esa jail en concreto."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht arrest <sospechoso> <jail>:&f arresta a alguien bajo tu propia responsabilidad."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht nickname set/remove <nickname>:&f para tu propia seguridad, cambia tu nombre público"));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht candidates:&f muestra la lista de aspirantes a KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht chat <mensaje>:&f habla por el chat privado de los KHT."));
        return help;
    }
    /**
     * Returns 11 lines. Compared with khtPiedra it drops the "nickname <nombre>" entry, keeps
     * "nickname set/remove", and adds free before chat. The rule and skull are gray (&7).
     */
    public static ArrayList<String> khtHierro() {
    	ArrayList<String> help = new ArrayList<>();
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7&m                       &7\u2620&7&m                       "));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht meaning:&f averigua qué significa 'KHT'."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht book:&f obtén el libro de información de KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht salary:&f recibe tu sueldo por ser parte de KHT ;)."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht rank (jugador):&f te dice tu rango o el de otro miembro."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht nickname set/remove <nickname>:&f para tu propia seguridad, cambia tu nombre público"));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht jails (jail):&f muestra la lista jails disponibles o la información de esa jail en concreto."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht arrest <sospechoso> <jail>:&f arresta a alguien bajo tu propia responsabilidad."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht candidates:&f muestra la lista de aspirantes a KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht free <sospechoso>:&f devuelve la libertad a alguien."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht chat <mensaje>:&f habla por el chat privado de los KHT."));
        return help;
    }
    /**
     * Returns 12 lines: the eleven entries of khtHierro in the same order, then fire <jugador>
     * <motivo> appended last, after chat.
     */
    public static ArrayList<String> khtOro() {
    	ArrayList<String> help = new ArrayList<>();
        // The rule is yellow (&e) while the skull is dark gray (&8). Because each colour code
        // clears strikethrough, &e&m has to be repeated after the skull for the right half to be
        // struck again.
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e&m                       &8\u2620&e&m                       "));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht meaning:&f averigua qué significa 'KHT'."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht book:&f obtén el libro de información de KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht salary:&f recibe tu sueldo por ser parte de KHT ;)."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht rank (jugador):&f te dice tu rango o el de otro miembro."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht nickname set/remove <nickname>:&f para tu propia seguridad, cambia tu nombre público"));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht jails (jail):&f muestra la lista jails disponibles o la información de esa jail en concreto."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht arrest <sospechoso> <jail>:&f arresta a alguien bajo tu propia responsabilidad."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht candidates:&f muestra la lista de aspirantes a KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht free <sospechoso>:&f devuelve la libertad a alguien."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht chat <mensaje>:&f habla por el chat privado de los KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht fire <jugador> <motivo>:&f elimina a alguien de los KHT."));
        return help;
    }
    /**
     * Returns 17 lines with an aqua (&b) rule and skull. Besides the basic entries it lists
     * accept, reject, fire, promote, degrade and info. Its rank entry reads "te dice el rango de
     * ese jugador" rather than the wording used on the other rank pages.
     */
    public static ArrayList<String> khtDiamante() {
    	ArrayList<String> help = new ArrayList<>();
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&b&m                       &b\u2620&b&m                       "));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht meaning:&f averigua qué significa 'KHT'."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht book:&f obtén el libro de información de KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht salary:&f recibe tu sueldo por ser parte de KHT ;)."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht nickname set/remove <nickname>:&f para tu propia seguridad, cambia tu nombre público"));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht rank (jugador):&f te dice el rango de ese jugador."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht accept <nombre>:&f acepta a alguien en KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht reject <nombre>:&f rechaza a alguien en KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht fire <jugador> <motivo>:&f echa a alguien de los KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht promote <jugador>:&f sube el rango del jugador."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht degrade <jugador>:&f degrada el rango del jugador."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht info <jugador>:&f te da todos los datos del jugador."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht jails (jail):&f muestra la lista jails disponibles o la información de esa jail en concreto."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht arrest <sospechoso> <jail>:&f arresta a alguien bajo tu propia responsabilidad."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht candidates:&f muestra la lista de aspirantes a KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht free <sospechoso>:&f devuelve la libertad a alguien."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht chat <mensaje>:&f habla por el chat privado de los KHT."));
        return help;
    }
    /**
     * Returns 20 lines, the longest page, with a green (&a) rule and skull. It holds every command
     * from khtDiamante plus addjail, removejail and setspawn, listed in a different order.
     */
    public static ArrayList<String> khtEsmeralda() {
    	ArrayList<String> help = new ArrayList<>();
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&a&m                       &a\u2620&a&m                       "));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht meaning:&f averigua qué significa 'KHT'."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht book:&f obtén el libro de información de KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht salary:&f recibe tu sueldo por ser parte de KHT ;)."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht rank (jugador):&f te dice tu rango o el de otro miembro."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht nickname set/remove <nickname>:&f para tu propia seguridad, cambia tu nombre público"));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht addjail <nombre>:&f crea el spawn de una jail."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht removejail <nombre>:&f elimina el spawn de una jail."));
        // setspawn appears only on this page. It is placed between the jail entries and accept, so
        // the order readers see depends on this position in the list, not on any sorting.
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht setspawn:&f pone el spawn del servidor."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht accept <nombre>:&f acepta a alguien en KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht reject <nombre>:&f rechaza a alguien en KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht fire <jugador> <motivo>:&f echa a alguien de los KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht promote <jugador>:&f sube el rango del jugador."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht degrade <jugador>:&f degrada el rango del jugador."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht info <jugador>:&f te da todos los datos del jugador."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht jails (jail):&f muestra la lista jails disponibles o la información de esa jail en concreto."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht arrest <sospechoso> <jail>:&f arresta a alguien bajo tu propia responsabilidad."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht candidates:&f muestra la lista de aspirantes a KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht free <sospechoso>:&f devuelve la libertad a alguien."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht chat <mensaje>:&f habla por el chat privado de los KHT."));
        return help;
    }
    /**
     * Returns 18 lines. The separator is the same dark gray rule with a gray skull used by the
     * general pages, and the last line adds a setrank entry. Most entries are yellow, but accept
     * and reject are gray (&7), so colours vary within this list.
     */
    public static ArrayList<String> detective() {
    	ArrayList<String> help = new ArrayList<>();
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&8&m                       &7\u2620&8&m                       "));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht book:&f obtén el libro de información de KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht salary:&f recibe tu sueldo por ser parte de KHT ;)."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht addjail <nombre>:&f crea el spawn de una jail."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht removejail <nombre>:&f elimina el spawn de una jail."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kht accept <nombre>:&f acepta a alguien en KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&7/kht reject <nombre>:&f rechaza a alguien en KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht nickname set/remove <nickname>:&f para tu propia seguridad, cambia tu nombre público"));
        // This entry and the setrank entry at the end of the list are written under the /dtt
        // command name, while the rest of the list uses /kht. The text is shown exactly as
        // written; nothing here changes it.
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/dtt fire <jugador> <motivo>:&f echa a alguien de los KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht promote <jugador>:&f sube el rango del jugador."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht degrade <jugador>:&f degrada el rango del jugador."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht info <jugador>:&f te da todos los datos del jugador."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht jails (jail):&f muestra la lista jails disponibles o la información de esa jail en concreto."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht arrest <sospechoso> <jail>:&f arresta a alguien bajo tu propia responsabilidad."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht candidates:&f muestra la lista de aspirantes a KHT."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht free <sospechoso>:&f devuelve la libertad a alguien."));
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/kht chat <mensaje>:&f habla por el chat privado de los KHT."));
        // The list ends with setrank <jugador> <rank>. Because the entries are added in sequence,
        // this is the last line the caller gets, and any entry added after it would appear below
        // it on the page.
        help.add(ChatColor.translateAlternateColorCodes('&', nombre + "&e/dtt setrank <jugador> <rank>:&f pone a ese jugador en el rank."));
        return help;
    }
}
