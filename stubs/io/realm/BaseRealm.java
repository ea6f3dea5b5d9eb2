// Stands in for io.realm.BaseRealm (see c_2).
package io.realm;

public abstract class BaseRealm extends c_2 {
}
