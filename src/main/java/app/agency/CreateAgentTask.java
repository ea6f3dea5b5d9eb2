/*
 * Runs as a message action labelled "Creating Agent...". It writes a new Manager object into the
 * realm instance from al.p(), using the name and money captured at construction, and then closes
 * that realm.
 */
package app.agency;

import io.realm.al;
import misc.MessageAction;
import game.model.Manager;

public class CreateAgentTask extends MessageAction {

    private final String name;
    private final int money;

    public CreateAgentTask(String name, int money) {
        this.name = name;
        this.money = money;
    }

    @Override
    public void execute() {
        al realm = al.p();
        realm.d();

        Manager manager = realm.a(Manager.class);
        manager.setName(name);
        manager.setMoney(money);

        realm.e();
        realm.close();

    }

    @Override
    public String getLabel() {
        return "Creating Agent...";
    }

}
