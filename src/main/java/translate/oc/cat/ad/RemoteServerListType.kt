/*
 * Gives Gson the generic type for parsing a list of RemoteServer.
 */
package translate.oc.cat.ad

import com.google.gson.reflect.TypeToken

class RemoteServerListType : TypeToken<List<RemoteServer>>()
