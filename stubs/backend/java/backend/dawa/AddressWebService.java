/*
 * Stands in for the Danish address web service (the app's dawa_url_*; DanishAddressWebApiImpl and the settings'
 * AddressLookup), under /dawa/: from a small register of addresses (the national register's and the users' addresses,
 * and a few more) it answers
 *   vejnavne/autocomplete?q=    the streets whose name starts with q        [{"tekst"}]
 *   postnumre/autocomplete?q=   the postcodes whose number or town does     [{"postnummer": {"nr", "navn"}}]
 *   adresser/autocomplete?q=    the addresses whose text does               [{"adresse": {"vejnavn", "husnr", "etage", "dør"}}]
 *   adresser?vejnavn=&husnr=&etage=&dør=&postnr=   the addresses equal in each given field (an empty one: none)
 *   adresser?q=                 the addresses whose text is q ("Vejnavn 1, 2. th, 1234 By")
 * at most per_side of them. Text is compared word by word, without case and punctuation.
 */
package backend.dawa;

import backend.http.ApiException;
import backend.http.Call;
import backend.http.Json;
import backend.http.Reply;
import backend.state.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.IntStream;

public final class AddressWebService {

    /** Addresses beside the register's and the users': street, house number, floor, door, postcode, town. */
    private static final String[][] MORE = {
            {"Vestergade", "5", null, null, "8000", "Aarhus C"},
            {"Vesterbrogade", "10", "2", "th", "1620", "København V"},
            {"Vesterbrogade", "10", "2", "tv", "1620", "København V"},
            {"Vester Voldgade", "3", null, null, "1552", "København V"},
            {"Nørregade", "12", null, null, "8000", "Aarhus C"},
    };

    /** The exact search's fields, in the order of an address's parts. */
    private static final String[] FIELDS = {"vejnavn", "husnr", "etage", "dør", "postnr"};

    private final Store store;

    public AddressWebService(Store store) {
        this.store = store;
    }

    public Reply handle(Call call, String path) {
        String q = call.query("q", "");
        int max = Integer.parseInt(call.query("per_side", "100"));
        switch (path.replaceAll("/+$", "")) {
            case "vejnavne/autocomplete": {
                Set<String> streets = new LinkedHashSet<>();
                addresses().stream().filter(a -> startsWith(a[0], q)).forEach(a -> streets.add(a[0]));
                return Reply.ok(Json.list(streets.stream().limit(max).toList(), s -> Json.obj("tekst", s)));
            }
            case "postnumre/autocomplete": {
                Set<List<String>> postcodes = new LinkedHashSet<>();
                addresses().stream().filter(a -> startsWith(a[4] + " " + a[5], q) || startsWith(a[5], q))
                        .forEach(a -> postcodes.add(List.of(a[4], a[5])));
                return Reply.ok(Json.list(postcodes.stream().limit(max).toList(),
                        p -> Json.obj("postnummer", Json.obj("nr", p.get(0), "navn", p.get(1)))));
            }
            case "adresser/autocomplete":
                return answer(a -> startsWith(text(a), q), max, true);
            case "adresser":
                return answer(a -> !q.isEmpty() ? words(q).equals(words(text(a))) : IntStream.range(0, FIELDS.length)
                        .allMatch(i -> call.query(FIELDS[i]) == null || words(call.query(FIELDS[i])).equals(words(a[i]))), max, false);
            default:
                throw ApiException.notFound("dawa/" + path);
        }
    }

    private Reply answer(Predicate<String[]> match, int max, boolean nested) {
        JsonArray list = new JsonArray();
        addresses().stream().filter(match).limit(max).forEach(a -> {
            JsonObject adresse = Json.obj("vejnavn", a[0], "husnr", a[1], "etage", a[2], "dør", a[3]);
            list.add(nested ? Json.obj("adresse", adresse) : adresse);
        });
        return Reply.ok(list);
    }

    /** The register: the national register's addresses, the users' and the few more. */
    private List<String[]> addresses() {
        List<String[]> all = new ArrayList<>();
        store.registerAddresses.values().forEach(r -> all.add(split(r[0], r[1], r[2])));
        store.users.values().stream().filter(u -> u.addressLine1 != null).forEach(u -> all.add(split(u.addressLine1, u.zipCode, u.city)));
        all.addAll(Arrays.asList(MORE));
        return all;
    }

    /** "Dalvej 4" with its postcode and town, the street and the house number apart. */
    private static String[] split(String line, String postcode, String town) {
        int space = line.trim().lastIndexOf(' ');
        return new String[] {space < 0 ? line.trim() : line.trim().substring(0, space), space < 0 ? "" : line.trim().substring(space + 1),
                null, null, postcode, town};
    }

    /** "Vesterbrogade 10, 2. th, 1620 København V" */
    private static String text(String[] a) {
        return a[0] + " " + a[1] + (a[2] != null ? ", " + a[2] + "." : "") + (a[3] != null ? " " + a[3] : "") + ", " + a[4] + " " + a[5];
    }

    /** Whether the words of q begin the text's words, its last word a beginning of the text's word. */
    private static boolean startsWith(String text, String q) {
        List<String> t = words(text);
        List<String> w = words(q);
        if (w.isEmpty() || w.size() > t.size() || !t.subList(0, w.size() - 1).equals(w.subList(0, w.size() - 1))) {
            return false;
        }
        return t.get(w.size() - 1).startsWith(w.get(w.size() - 1));
    }

    private static List<String> words(String s) {
        return s == null ? List.of() : Arrays.stream(s.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")).filter(w -> !w.isEmpty()).toList();
    }
}
