// Stands in for io.realm.RealmObject, the base class of the game's models (see at).
package io.realm;

public abstract class RealmObject extends at {
}
