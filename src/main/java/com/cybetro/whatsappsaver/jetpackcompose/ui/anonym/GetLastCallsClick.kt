/*
 * Click handler that calls the navigator's onClickGetLastCalls, and does nothing when navigator is
 * null.
 */
package com.cybetro.whatsappsaver.jetpackcompose.ui.anonym

internal class GetLastCallsClick(
    private val navigator: AnonymMessageNavigator?
) : () -> Unit {
  override fun invoke() {
    navigator?.onClickGetLastCalls()
  }
}
