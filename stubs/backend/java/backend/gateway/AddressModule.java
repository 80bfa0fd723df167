/*
 * Stands in for the gateway's legacy Address operations that the app calls through
 * dk.lorbelio.p2p.feature.online.delivery.service.AddressService (the delivery registration, the legacy
 * address settings and AddressContactUpdater after an e-mail change): Address/GetCprAddress (the user's
 * registry address), GetAddresses, CreateHomeAddress, CreateAddress, UpdateHomeAddress, UpdateAddress,
 * UpdateDelivery and DeleteAddress, on the user's delivery addresses.
 */
package backend.gateway;

import backend.gateway.ModuleGateway.Op;
import backend.http.Json;
import backend.http.Reply;
import backend.state.Model;
import backend.state.Model.User;
import backend.state.Store;

final class AddressModule implements ModuleGateway.Module {

    private final Store store;

    AddressModule(Store store) {
        this.store = store;
    }

    @Override
    public Reply handle(String operation, Op op) {
        User user = op.user(store);
        switch (operation) {
            case "GetCprAddress": {
                // The registry holds the street and the house number apart: "Vesterbrogade 12" is split at its last space.
                String line = user.addressLine1 == null ? "" : user.addressLine1.trim();
                int space = line.lastIndexOf(' ');
                int nameSpace = user.name == null ? -1 : user.name.lastIndexOf(' ');
                return ModuleGateway.ok(Json.obj("FirstName", nameSpace < 0 ? user.name : user.name.substring(0, nameSpace),
                        "SurName", nameSpace < 0 ? "" : user.name.substring(nameSpace + 1),
                        "Street", space < 0 ? line : line.substring(0, space), "HouseNo", space < 0 ? "" : line.substring(space + 1),
                        "Storey", "", "Door", "", "PostalCode", user.zipCode, "City", user.city, "CountryCode", user.countryCode));
            }
            case "GetAddresses": {
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                user.deliveryAddresses.forEach(a -> list.add(legacy(a)));
                return ModuleGateway.ok(Json.obj("Addresses", list));
            }
            case "CreateHomeAddress":
            case "CreateAddress": {
                Model.Address address = new Model.Address();
                address.id = store.newId("addr");
                address.type = operation.equals("CreateHomeAddress") ? "Home" : "N".equals(op.in("IsPerson")) ? "Company" : "Other";
                fill(address, op);
                address.preferred = user.deliveryAddresses.isEmpty() || "Y".equals(op.in("IsPreferredDelivery"));
                if (address.preferred) {
                    user.deliveryAddresses.forEach(a -> a.preferred = false);
                }
                user.deliveryAddresses.add(address);
                return ModuleGateway.ok(Json.obj("AddrID", address.id));
            }
            case "UpdateHomeAddress":
            case "UpdateAddress": {
                Model.Address address = address(user, op.in("AddressId"));
                if (!operation.equals("UpdateHomeAddress") && op.in("IsPerson") != null) {
                    address.type = "N".equals(op.in("IsPerson")) ? "Company" : "Other";
                }
                fill(address, op);
                return ModuleGateway.ok();
            }
            case "UpdateDelivery": {
                Model.Address address = address(user, op.in("AddressId"));
                boolean preferred = "Y".equals(op.in("IsPreferredDelivery"));
                if (preferred) {
                    user.deliveryAddresses.forEach(a -> a.preferred = false);
                }
                address.preferred = preferred;
                return ModuleGateway.ok();
            }
            case "DeleteAddress": {
                Model.Address address = address(user, op.in("AddressId"));
                user.deliveryAddresses.remove(address);
                if (address.preferred && !user.deliveryAddresses.isEmpty()) {
                    user.deliveryAddresses.get(0).preferred = true;
                }
                return ModuleGateway.ok();
            }
            default:
                return null;
        }
    }

    private static Model.Address address(User user, String id) {
        return user.deliveryAddresses.stream().filter(a -> a.id.equals(id)).findFirst()
                .orElseThrow(() -> new ModuleGateway.GatewayException(200, "04", "Unknown address " + id, 1));
    }

    /** The address from the ModuleInput that AddressService sends (the fields that Address.fromJSON reads back). */
    private static void fill(Model.Address address, Op op) {
        address.nickname = op.in("AddressNickName");
        address.name = (op.in("FirstName") + " " + op.in("SurName")).trim();
        address.company = op.in("Company");
        address.attention = op.in("Attention");
        address.streetName = op.in("Street");
        address.houseNo = op.in("HouseNo");
        address.storey = op.in("Storey");
        address.door = op.in("Door");
        address.street = joined(address);
        address.zipCode = op.in("PostalCode");
        address.city = op.in("City");
        if (op.in("Email") != null) {
            address.email = op.in("Email");
        }
        if (op.in("Phone") != null) {
            address.phone = op.in("Phone");
        }
        address.dawa = "1".equals(op.in("IsDaWa"));
        address.cpr = "Y".equals(op.in("IsCPR"));
    }

    private static String joined(Model.Address a) {
        return (a.streetName + " " + a.houseNo + " " + a.storey + " " + a.door).trim().replaceAll(" +", " ");
    }

    /**
     * One address as GetAddresses lists it. The street's parts are those last written here unless the street has
     * changed since (the REST gateway keeps it as one line): then it is split at its last space, as the registry's.
     */
    private static com.google.gson.JsonObject legacy(Model.Address a) {
        String name = a.name == null ? "" : a.name.trim();
        int nameSpace = name.lastIndexOf(' ');
        String line = a.street == null ? "" : a.street.trim();
        boolean parts = a.streetName != null && joined(a).equals(line);
        int space = line.lastIndexOf(' ');
        return Json.obj("AddressId", a.id, "AddressNickName", a.nickname, "FirstName", nameSpace < 0 ? name : name.substring(0, nameSpace),
                "SurName", nameSpace < 0 ? "" : name.substring(nameSpace + 1), "Company", a.company, "Attention", a.attention,
                "Street", parts ? a.streetName : space < 0 ? line : line.substring(0, space),
                "HouseNo", parts ? a.houseNo : space < 0 ? "" : line.substring(space + 1),
                "Storey", parts ? a.storey : "", "Door", parts ? a.door : "", "PostalCode", a.zipCode, "City", a.city,
                "CountryCode", a.country, "Email", a.email, "Phone", a.phone, "IsPreferredDelivery", a.preferred ? "Y" : "N",
                "IsHomeAddress", "Home".equals(a.type) ? "Y" : "N", "IsDaWa", a.dawa ? "1" : "0", "IsCPR", a.cpr ? "Y" : "N");
    }
}
