/*
 * Share callback type taken by ProductShareMenuItem; it adds nothing to ShareClickListener.
 */
package app.menu

import app.sharemenu.ShareClickListener

interface ShareListener : ShareClickListener
