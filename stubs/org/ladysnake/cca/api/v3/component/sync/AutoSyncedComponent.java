// Stand-in for Cardinal Components' AutoSyncedComponent: a component that ComponentKey.sync copies to the client.
package org.ladysnake.cca.api.v3.component.sync;

import org.ladysnake.cca.api.v3.component.Component;

public interface AutoSyncedComponent extends Component {
}
