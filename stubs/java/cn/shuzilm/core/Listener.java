// Stand-in for the shuzilm device-id SDK (cn.shuzilm.core.Listener): the answer to a query id
// request.
package cn.shuzilm.core;

public interface Listener {

    void handler(String queryId);
}
