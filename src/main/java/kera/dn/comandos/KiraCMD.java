/*
 * Handles the /kira command for a Bukkit plugin. It first admits players who are op, hold dn.kira,
 * or have an entry under Kiras.<name> in the roles configuration that DeathNote supplies, then
 * branches on the first argument. The subcommands print help or death causes, send an anonymous
 * message to another Kira, give out a Death Note item, show the stored shinigami, reveal the real
 * name behind a display name, or quit the role. The eyedeal subcommand moves a player through two
 * lists: a bare request puts them in pendienteConfirmar, accept moves them into the static
 * esperaEyedeal and alerts their shinigami, and cancel clears both. Roles are read fresh on each
 * call, and saveRoles is called only from quit.
 */
package kera.dn.comandos;

import java.util.ArrayList;

import kera.dn.DeathNote;
import kera.dn.cosas.CausasMuerte;
import kera.dn.cosas.Items;
import kera.dn.cosas.ListaComandos;
import kera.dn.rol.Kira;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class KiraCMD implements CommandExecutor{

    /**
     * Plugin handle that every branch uses for three things: getRoles for the roles configuration,
     * the nombre prefix on chat lines, and saveRoles, which persists changes after quit.
     */
    private DeathNote dn;
    public KiraCMD(DeathNote dn) {
        this.dn=dn;
    }//KiraCMD constructor

    /**
     * Static, so every KiraCMD instance and any code holding the class reads the same list;
     * onCommand never touches it and only reads the deal flag from the roles configuration, so
     * this list changes only through the accessors below.
     */
    public static ArrayList<Player> eyedeal = new ArrayList<Player>();

    public ArrayList<Player> getEyedeal() { return eyedeal; }
    /**
     * Assigns through the class name, so the new list replaces the shared static reference for all
     * instances rather than just this one.
     */
    public void setEyedeal(ArrayList<Player> eyedeal) { KiraCMD.eyedeal=eyedeal; }

    public void addEyeDeal(Player kira) { eyedeal.add(kira); }
    public void removeEyeDeal(Player kira) { eyedeal.remove(kira); }
    /**
     * Membership uses ArrayList.contains, which compares with equals, so the same Player object or
     * one equal to it counts as present.
     */
    public boolean siEyeDeal(Player kira) {
        if(eyedeal.contains(kira)) {return true;}
        return false;
    }

    /**
     * Static set of Kiras who confirmed the eye deal and whose request has gone to their
     * shinigami; onCommand checks it to refuse a second request or accept.
     */
    public static ArrayList<Player> esperaEyedeal = new ArrayList<Player>();
    public ArrayList<Player> getEsperaEyedeal() { return esperaEyedeal;}
    public void setEsperaEyedeal(ArrayList<Player> list) { KiraCMD.esperaEyedeal=list; }
    public void añadirEsperaEyedeal(Player kira) { esperaEyedeal.add(kira); }
    public void eliminarEsperaEyedeal(Player kira) { esperaEyedeal.remove(kira); }
    public boolean siEsperaEyedeal(Player kira) {
        if(esperaEyedeal.contains(kira)) {return true;}
        return false;
    }

    /**
     * Unlike the two static lists, this one is per instance, so a request made through one KiraCMD
     * object is only seen by that object's accept and cancel handling.
     */
    public ArrayList<Player> pendienteConfirmar = new ArrayList<Player>();

    public ArrayList<Player> getPendienteConfirmar() { return pendienteConfirmar; }
    public void setPendienteConfirmar(ArrayList<Player> list) { this.pendienteConfirmar=list; }

    /**
     * ArrayList.add keeps duplicates, so repeating the bare eyedeal request adds the player again,
     * and each eliminarPendienteConfirmar call removes just one entry.
     */
    public void añadirPendienteConfirmar(Player kira) { pendienteConfirmar.add(kira); }
    public void eliminarPendienteConfirmar(Player kira) { pendienteConfirmar.remove(kira); }
    public boolean siPendienteConfirmar(Player kira) {
        if(pendienteConfirmar.contains(kira)) {return true;}
        return false;
    }

    /**
     * Returns true when a subcommand completed and false on refusals or usage errors; Bukkit also
     * prints the command's usage text from the plugin description whenever false comes back.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {





        // Only players are gated here; console senders skip this check and are refused later by
        // the subcommands that need a Player.
        if(sender instanceof Player) {
            Player jugador = (Player) sender;
            FileConfiguration roles= this.dn.getRoles();
            // Any one of the three conditions is enough, and roles.contains tests whether the
            // Kiras.<name> section exists, whatever values it holds.
            if(!(jugador.isOp() || jugador.hasPermission("dn.kira") ||
                    roles.contains("Kiras." + jugador.getName()))){
                jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        "&cNo tienes permiso para ver los comandos de Kira."));
                return false;
            }
        }


        // Subcommand names are matched case-insensitively on args[0]; an empty args array goes to
        // the final else, which prints the help hint.
        if (args.length > 0) {
            //kira help
            if (args[0].equalsIgnoreCase("help")) {
                if (sender instanceof Player) {

                    Player jugador = (Player) sender;
                    // ListaComandos.kiraOp supplies the help lines already formatted, so they are
                    // sent without colour translation.
                    for (String i : ListaComandos.kiraOp()) {
                        jugador.sendMessage(i);
                    }
                    return false;

                } else {

                    for (String i : ListaComandos.kiraOp()) {
                        Bukkit.getConsoleSender().sendMessage(i);
                    }

                    return false;
                }

            }
            //kira tell
            if (args[0].equalsIgnoreCase("tell")) {
                // The tell branch needs a receiving player context, so the console is turned away
                // before any argument is read.
                if (!(sender instanceof Player)) {

                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
                            "&cNo puedes hacer eso desde la consola :)."));
                    return false;
                }
                //Comprobación de permisos
                Player jugador = (Player) sender;
                FileConfiguration roles= this.dn.getRoles();
                // This check is separate from the entry gate: a player admitted only by dn.kira
                // still needs dn.kira.tell, op, or a Kiras entry to use tell.
                if(!(jugador.isOp() || jugador.hasPermission("dn.kira.tell") ||
                        roles.contains("Kiras." + jugador.getName()))){
                    jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            "&cNo tienes permiso para ver los comandos de Kira."));
                    return false;
                }


                // At least a target name is needed; for example "/kira tell" alone has args length
                // 1 and prints the usage line.
                if (args.length < 2) {
                    if (sender instanceof Player) {
                        //Se requiere un jugador (aún así se comprueba igualmente)
                        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                this.dn.nombre + "&7Se usa &4/kira tell <otro kira> <mensaje>"));
                        return false;

                    } else {
                        //desde consola
                        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
                                "&cNo puedes hacer eso desde la consola :)"));
                        return false;

                    }
                }
                //comprobación de que el jugador existe en caso de que haya un segundo argumento para tomar el 2º argumento como nick del receptor.
                try {
                    // Bukkit.getPlayer returns null when no online player matches, so isOnline
                    // then throws and the catch below sends the same offline message as an
                    // explicit offline result.
                    Player kira = Bukkit.getPlayer(args[1]);
                    //si no está online
                    if (!kira.isOnline()) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                this.dn.nombre + "&cEse jugador no está online."));
                        return true;
                    }

                } catch (Exception e) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            this.dn.nombre + "&cEse jugador no está online."));
                    return true;
                }

                // Looked up again outside the try block because the earlier variable is scoped to
                // it; the check above has already shown that this lookup finds an online player.
                Player kira = Bukkit.getPlayer(args[1]);
                //El segundo argumento -> el jugador receptor (nombre real!)
                //El resto del argumento -> el mensaje a enviar
                //formato: "/kira tell <jugador> <mensaje>"

                //comprobación de que el receptor es Kira
                if (!(roles.contains("Kiras." + kira.getName()))) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            this.dn.nombre + "&cEse jugador no es Kira"));
                    return false;
                }


                //se requiere que haya un mensaje, si no lo hay, se cancela
                if (args.length > 2) {
                    //el mensaje
                    String sm = "";
                    // Words from index 2 onward are joined with a trailing space each: "/kira tell
                    // Bob hola que tal" gives sm = "hola que tal ".
                    String arg;
                    //se hace iterar desde 2 en adelante para enviar únicamente el mensaje a ese jugador.
                    for (int i = 2; i < args.length; i++) {
                        //se suma un espacio
                        arg = args[i] + " ";
                        sm = sm + arg;

                    }
                    // The line carries no sender name, so the receiver cannot tell which Kira
                    // wrote it; because the whole string passes through
                    // translateAlternateColorCodes, & codes typed in the message also turn into
                    // colours.
                    kira.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            "&4<Kira anónimo> &c" + sm));
                    return true;

                } else {
                    //si no ha escrito un mensaje
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            this.dn.nombre + "&cTienes que escribirle un mensaje, ¿no?"));
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            this.dn.nombre + "&7/kira tell <otrokira> <mensaje>"));
                    return true;
                }
            }

            //KIRA EYEDEAL
            if (args[0].equalsIgnoreCase("eyedeal")) {
                // The deal is tied to a Player's name and to the per-player lists, so the console
                // is refused first.
                if (!(sender instanceof Player)) {
                    //debe ejecutarlo un jugador
                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
                            "&cNo puedes hacer eso desde la consola :)"));
                    return false;
                }

                //solo un jugador puede..
                Player jugador = (Player) sender;
                FileConfiguration roles= this.dn.getRoles();

                //se comprueba si ya ha hecho el trato
                Boolean eyedeal = Boolean.valueOf(roles.getString("Kiras."+jugador.getName()+".deal"));
                if(eyedeal.equals(true)) {
                    jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            this.dn.nombre+"&cYa has hecho el trato."));
                    return false;
                }

                // With no second argument this is the request step: it checks the waiting list,
                // the Kira role and the stored shinigami, then asks for confirmation.
                if (args.length < 2) {
                    //solicitud de trato
                    String nombre = jugador.getName();

                    //si es una solicitud anteriormente ya enviada
                    if(siEsperaEyedeal(jugador)){
                        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                this.dn.nombre+"&cYa has enviado la solicitud a tu Shinigami."));
                        return false;
                    }

                    //si no es Kira
                    if(!roles.contains("Kiras."+nombre)){
                        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                this.dn.nombre+"&cNo puedes hacer el trato del Ojo de Shinigami."));
                        return false;
                    }

                    //si tiene un shinigami registrado y además es Kira.
                    if(roles.contains("Kiras."+nombre+".shinigami")) {
                        //se registra su shinigami
                        Player shinigami = Bukkit.getPlayer(roles.getString("Kiras."+jugador.getName()+".shinigami"));

                        //y se comprueba si está online
                        try{
                            // The shinigami name from the roles file may belong to an offline
                            // player; getPlayer then returns null, and the catch handles the
                            // resulting exception with the same reply.
                            if (!shinigami.isOnline()){
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                        this.dn.nombre+"&cTu shinigami no está online."));
                                return true;
                            }
                        } catch (Exception e) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                    this.dn.nombre+"&cTu shinigami no está online."));
                            return true;
                        }

                        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                this.dn.nombre+"&cCon el &4trato de los ojos Shinigami &cpodrás ver"+
                                " el nombre real de cualquier persona, pero, a cambio, tu vida se reducirá a la mitad. ¿Estás segur@?"));
                        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                this.dn.nombre+"&cUsa &f/kira eyedeal accept&c para confirmar."));
                        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                this.dn.nombre+"&cUsa &f/kira eyedeal cancel&c para cancelar.")
                        );
                        //se le añaden, para protección, a un ArrayList los Kira que ya le han solicitado el trato.
                        this.añadirPendienteConfirmar(jugador);

                    }

                }
                // Second-argument handling; only accept and cancel are recognised, and anything
                // else gets the usage line below.
                if(args.length > 1){
                    //si ha aceptado
                    if(args[1].equalsIgnoreCase("accept")){
                        //si ya ha enviado la solicitud
                        if(siEsperaEyedeal(jugador)){
                            jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                    this.dn.nombre+"&cYa has enviado la solicitud."));
                            return false;
                        }

                        //por si acaso.
                        if(!siPendienteConfirmar(jugador)){
                            jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                    this.dn.nombre+"&cAún no has enviado la solicitud del Ojo."));
                            return false;
                        }

                        // The shinigami may have logged off since the request: checked again here.
                        Player shinigami = Bukkit.getPlayer(roles.getString("Kiras."+jugador.getName()+".shinigami"));
                        // getString can return null when no shinigami is stored; the null check on
                        // the Player also covers that case.
                        if (shinigami == null || !shinigami.isOnline()) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                    this.dn.nombre+"&cTu shinigami no está online."));
                            return true;
                        }

                        //una vez que la solicitud está enviada, se le añade a otro arraylist para evitar spam
                        this.añadirEsperaEyedeal(jugador);

                        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                this.dn.nombre+"&4Solicitud enviada a tu shinigami."));

                        // The shinigami is told to reply with /shinigami eyedeal; that command is
                        // handled by a different executor, not in this class.
                        shinigami.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                this.dn.nombre+"&7Shinigami, &4&l"+jugador.getName()+" &7quiere hacer &cel trato&7."));
                        shinigami.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                this.dn.nombre+"&7Usa &f/shinigami eyedeal <jugador> &aaccept&7/&creject&7 para aceptar o rechazar."));
                        //una vez enviado al shinigami la solicitud, se borra de pendienteConfirmar
                        this.eliminarPendienteConfirmar(jugador);

                        return true;

                    }

                    //si rechaza
                    if(args[1].equalsIgnoreCase("cancel")){
                        // Cancel only works while the request is still pending confirmation; once
                        // accepted, the player stays in esperaEyedeal and this branch refuses.
                        if(!siPendienteConfirmar(jugador)){
                            if(siEsperaEyedeal(jugador)){
                                jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                        this.dn.nombre+"&cYa has enviado la solicitud."));
                                return false;
                            }
                            jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                    this.dn.nombre+"&cNo has enviado la solicitud."));
                            return false;
                        }

                        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                this.dn.nombre+"&7Solicitud cancelada"));
                        // Both removals run, so the player can start again with a bare /kira
                        // eyedeal.
                        this.eliminarPendienteConfirmar(jugador);
                        this.eliminarEsperaEyedeal(jugador);
                        return true;
                    }
                    jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            this.dn.nombre+"&7Se usa&f /kira eyedeal (accept/cancel)"));

                    return false;

                }

            } else if(args[0].equalsIgnoreCase("causes")){

                //comprobación de permisos
                if(sender instanceof Player) {
                    Player jugador = (Player) sender;
                    FileConfiguration roles= this.dn.getRoles();
                    // A Kiras entry or op alone is enough here, since each of the three conditions
                    // grants access by itself.
                    if(!(jugador.isOp() || jugador.hasPermission("dn.kira.causes") ||
                            roles.contains("Kiras." + jugador.getName()))){
                        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                this.dn.nombre+"&cNo puedes ejecutar ese comando."));
                        return false;
                    }

                jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        this.dn.nombre+"&7Estas son las causas de la muerte posibles:"));

                // CausasMuerte.causas() is called again on each pass of the loop; the console
                // branch below iterates the same list with a for-each.
                for(int i = 0; i< CausasMuerte.causas().size();i++){
                    jugador.sendMessage(CausasMuerte.causas().get(i));
                }
                // The reminder that causes must be written in lower case applies to what Kiras
                // write in the Death Note item.
                jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        "&7Hay que escribirlas en la Death Note &fen minúsculas&7."));
                return true;
                } else{
                    //desde consola
                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
                            this.dn.nombre+"&7Estas son las causas de la muerte posibles:"));

                    for(String i :CausasMuerte.causas()){
                        Bukkit.getConsoleSender().sendMessage(i);
                    }

                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
                            "&7Hay que escribirlas en la Death Note &fen minúsculas&7."));

                    return true;
                }

            }else if(args[0].equalsIgnoreCase("deathnote")){
                if (!(sender instanceof Player)) {
                    //debe ejecutarlo un jugador
                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
                            this.dn.nombre+"&cNo puedes hacer eso desde la consola :)"));
                    return false;
                }

                Player kira = (Player) sender;
                FileConfiguration roles= this.dn.getRoles();
                // The node is dn.kira.deathnote; a Kiras entry or op also grants it.
                if(!(kira.isOp() || kira.hasPermission("dn.kira.deathnote") ||
                        roles.contains("Kiras." + kira.getName()))){
                    kira.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            "&cNo tienes permiso para ver los comandos de Kira."));
                    return false;
                }
                //Si no la tiene en el inventario
                if (!kira.getInventory().contains(Items.DeathNote())) {
                    //se le da la Death Note
                    kira.getInventory().addItem(Items.DeathNote());
                    kira.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            this.dn.nombre+"&7Aquí va tu &7Death Note."+
                                    "&7 Asegúrate de que no la vuelves a perder."));
                    return true;
                }else{
                    //si la tiene
                    kira.getInventory().removeItem(Items.DeathNote());
                    kira.getInventory().addItem(Items.DeathNote());
                    kira.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            this.dn.nombre+"&7Aquí va tu &7Death Note&7 de recambio."));
                }
            }else if(args[0].equalsIgnoreCase("shinigami")){
                //Es el nombre del shinigami del Kira
                if(sender instanceof Player) {
                    FileConfiguration roles= this.dn.getRoles();
                    Player jugador = (Player)sender;
                    // The shinigami lookup reuses the dn.kira.deathnote node, not a node of its
                    // own.
                    if(!(jugador.isOp() || jugador.hasPermission("dn.kira.deathnote") ||
                                roles.contains("Kiras."+jugador.getName()))){
                        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                "&cNo tienes permiso para obtener una Death Notes."));
                        return false;
                    }
                    String nombre= jugador.getName();
                    // getString returns null when no shinigami is stored, and string concatenation
                    // then shows the word "null" in the reply.
                    String shinigami = roles.getString("Kiras."+nombre+".shinigami");
                    jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                            this.dn.nombre + "&7Tu shinigami es &4"+shinigami));
                    return true;
                }else{
                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
                            "&cNo puedes hacer eso desde la consola :)"));
                    return false;
                }

            }else if(args[0].equalsIgnoreCase("seename")){
                // Unlike eyedeal, the deal flag here is read with getBoolean, which is false when
                // the key is missing or not a boolean.
                FileConfiguration roles= this.dn.getRoles();
                if(args.length<2){
                    //comprobación de Kira y trato de los ojos Shinigami
                    if(sender instanceof Player) {
                    Player jugador = (Player) sender;
                    // Only a Kira who has made the deal gets the usage hint; everyone else is told
                    // the deal is required.
                    if(roles.contains("Kiras."+jugador.getName())
                            && roles.getBoolean("Kiras."+jugador.getName()+".deal")){
                        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                this.dn.nombre+"&7El uso correcto es: &f/kira seename <jugador>"));
                        return true;
                    }else{
                        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                this.dn.nombre+"&cNo puedes hacer eso sin el trato del Ojo de Shinigami"));
                            return false;
                    } }else{
                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
                            this.dn.nombre+"&7El uso correcto es: &f/kira seename <nickname>"));
                    return false;
                    }
                }

                // Exactly one name is accepted; three or more arguments match no branch and fall
                // through to the final return false without a message.
                if(args.length==2){
                    //comprobación de Kira y del Trato de Ojos Shinigami:
                    for (Player j : Bukkit.getOnlinePlayers()) {
                        //se recorren los jugadores involucrados en el servidor.
                        if (j.getDisplayName().contentEquals(args[1])) {
                            //si el jugador tiene esa display name

                            if (sender instanceof Player) {
                                // The deal is checked only after a display-name match, so a player
                                // without the deal learns that some match existed before being
                                // refused.
                                Player jugador = (Player) sender;
                                if(roles.contains("Kiras."+jugador.getName())
                                        && roles.getBoolean("Kiras."+jugador.getName()+".deal")){
                            //si todo es correcto..

                                    jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                            this.dn.nombre+ "&7El verdadero nombre de &f"+j.getDisplayName()
                                                    +"&7 es &c"+j.getName()));
                                return true;
                                }else{
                                    jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                            this.dn.nombre+"&cNo puedes hacer eso sin el trato del Ojo de Shinigami"));
                                    return false;
                                }

                            } else {
                                //no con la consola
                                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
                                        this.dn.nombre+"&f"+j.getDisplayName()+" se llama en realidad "+ j.getName()));
                                return false;
                            }

                        }
                    }
                    //Si no se encuentra ningún jugador
                    if (sender instanceof Player) {
                        Player jugador = (Player) sender;
                        // A player without the deal gets the same refusal whether or not a match
                        // exists; only dealers are told that no match was found.
                        if(roles.contains("Kiras."+jugador.getName())
                                && roles.getBoolean("Kiras."+jugador.getName()+".deal")){
                            //devolver mensaje de error aquí

                        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                this.dn.nombre + "&cNo se ha encontrado ningún jugador con ese nickname"));
                    return true;
                        }else{
                            jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                    this.dn.nombre+"&cNo puedes hacer eso sin el trato del Ojo de Shinigami"));
                            return false;
                        }
                    }else{
                        //devolver mensaje de error aquí
                        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
                                this.dn.nombre + "&cNo se ha encontrado ningún jugador con ese nickname"));
                        return false;
                    }

                }
            }else if(args[0].equalsIgnoreCase("quit")){
                FileConfiguration roles= this.dn.getRoles();
                if(sender instanceof Player){
                    Player jugador = (Player) sender;
                    // Quitting requires an existing Kiras entry; the permission test below cannot
                    // fail once this holds, because its last condition is this same entry.
                    if(roles.contains("Kiras."+jugador.getName())){
                        //Comprobación de permisos

                        if(!(jugador.isOp() || jugador.hasPermission("dn.kira.quit") ||
                                roles.contains("Kiras." + jugador.getName()))) {
                            jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                    "&cNo tienes permiso para renunciar a la DeathNote."));
                            return false;
                        }
                        //comienza el proceso de renuncia
                         Kira kira = new Kira(jugador, roles);
                         // Null if the shinigami is offline or none is stored; removeKira then skips what needs it.
                         String nombreShinigami = roles.getString("Kiras."+jugador.getName()+".shinigami");
                         // The shinigami can be null either because no name is stored or because
                         // that player is offline.
                         Player shinigami = nombreShinigami == null ? null : Bukkit.getPlayer(nombreShinigami);
                        kira.removeKira(jugador,shinigami,roles,this.dn);
                        //Mensaje de confirmación de renuncia
                        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                this.dn.nombre+"&cHas renunciado a la Death Note."));
                        // Saved after removeKira so the removal of the role persists to the roles
                        // file.
                        this.dn.saveRoles();
                        return true;

                    }else{
                        //si no es kira
                        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                this.dn.nombre+"&cNo eres Kira."));
                        return false;
                    }

                }else{
                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
                            this.dn.nombre+"&cNo puedes hacer eso desde la consola."));
                    return false;
                }

            } else {
                //return help msg aquí
                if(sender instanceof Player) {
                    Player jugador = (Player)sender;
                jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        this.dn.nombre+"&7Usa &f/kira help&7 para ver la lista de comandos de Kira."));
                return true;
                }else{//desde consola
                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
                            this.dn.nombre+"&7Usa &f/kira help&7 para ver la lista de comandos de Kira."));
                    return false;
                }
            }
        } else {
            // Bare /kira lands here; players get true and the console gets false, even though both
            // receive the same hint.
            if(sender instanceof Player) {
                Player jugador = (Player)sender;
            jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',
                    this.dn.nombre+"&7Usa &f/kira help&7 para ver la lista de comandos de Kira."));
            return true;
            }else{//si la ejecuta origen consola
                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
                        this.dn.nombre+"&7Usa &f/kira help&7 para ver la lista de comandos de Kira."));
                return false;
            }
        }
        // Reached only by the paths that do not return: the eyedeal request step, the Death Note
        // replacement, and seename with three or more arguments.
        return false;
    }

}
