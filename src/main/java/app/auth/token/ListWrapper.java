/*
 * Keeps the given list itself, not a copy of it.
 */
package app.auth.token;

import java.util.List;

public final class ListWrapper{

    public final List list;

    public ListWrapper(List list){
       this.list = list;
    }
}
