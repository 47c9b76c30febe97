/*
 * Stores player names in a list under the "Arrested" key of the plugin's members configuration,
 * saving after every change.
 */
package kera.dn.rol.subrol;

import java.util.ArrayList;
import java.util.List;

import kera.dn.DeathNote;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Arrestado {
    
    private DeathNote dn;
    
    public Arrestado(DeathNote dn) {
        this.dn = dn;
    }
    
    /**
     * Appends without checking for an existing entry, so adding a player twice lists them twice; a
     * missing key starts a new list.
     */
    public void añadirArrestado(Player kira) {
        FileConfiguration members = dn.getMembers();
        if (members.contains("Arrested")) {
            List<String> arrested = members.getStringList("Arrested");
            arrested.add(kira.getName());
            members.set("Arrested", arrested);
            dn.saveMembers();
        } else {
            List<String> arrested = new ArrayList<String>();
            arrested.add(kira.getName());
            members.set("Arrested", arrested);
            dn.saveMembers();
        }
    }
    
    public void eliminarArrestado(Player kira) {
        FileConfiguration members = dn.getMembers();
        if (members.contains("Arrested")) {
            List<String> arrested = members.getStringList("Arrested");
            // This removes only the first matching name, so one copy of a duplicated entry stays.
            arrested.remove(kira.getName());
            members.set("Arrested", arrested);
            dn.saveMembers();
        }
    }
}
