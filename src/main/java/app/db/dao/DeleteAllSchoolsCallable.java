/*
 * Deletes all rows of the schools table in one transaction through the dao's shared delete
 * statement, returning Unit so Room's coroutine helpers can run it.
 */
package app.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public class DeleteAllSchoolsCallable implements Callable<Unit> {
    public final SchoolDaoImpl dao;

    public DeleteAllSchoolsCallable(SchoolDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Unit call() {
        final SupportSQLiteStatement acquire = this.dao.deleteAllSchoolsStatement.acquire();
        this.dao.database.assertNotSuspendingTransaction();
        this.dao.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            // Released after endTransaction, in finally, so the shared statement goes back for
            // reuse even when the delete throws.
            this.dao.deleteAllSchoolsStatement.release(acquire);
        }
    }
}
