/*
 * Stands in for the gateway's legacy Address operations that the delivery registration's mainframe
 * steps call through dk.lorbelio.p2p.feature.online.delivery.service.AddressService:
 * Address/GetCprAddress (the user's registry address) and Address/CreateHomeAddress.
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
            case "CreateHomeAddress": {
                Model.Address address = new Model.Address();
                address.id = store.newId("addr");
                address.type = "Home";
                address.name = (op.in("FirstName") + " " + op.in("SurName")).trim();
                address.street = (op.in("Street") + " " + op.in("HouseNo") + " " + op.in("Storey") + " " + op.in("Door")).trim();
                address.zipCode = op.in("PostalCode");
                address.city = op.in("City");
                address.email = op.in("Email");
                address.phone = op.in("Phone");
                user.deliveryAddresses.add(address);
                return ModuleGateway.ok(Json.obj("AddrID", address.id));
            }
            default:
                return null;
        }
    }
}
