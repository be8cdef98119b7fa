package com.i2.explore.jaguar.server.db.util;

import com.i2.explore.jaguar.common.serveriface.DBException;

import java.sql.SQLException;

/**
 * This class has the dual duty of storing information about the specific SQL error that
 * occurred (with the SQL index, which tells the caller which statement in the series
 * caused the problem), but also to act as a DBException itself.
 * Since we can't extend DBException & SQLException, SQLException is hidden within.
 */
public class SeriesInterruptedException extends DBException {

    //========================================================== Constructors ======

    public SeriesInterruptedException(SQLException e, int seriesSqlIdx) {
        super("Error executing series of SQL statements");
        _sqlEx = e;
        // The SQLException is wrapped in a DBException so that getDbError returns a value
        // whichever constructor was used.
        _dbEx = new DBException(_sqlEx);
        _seriesSqlIdx = seriesSqlIdx;
    }
    public SeriesInterruptedException(DBException e, int seriesSqlIdx) {
        super("Error executing series of SQL statements");
        // No SQLException is available here, so _sqlEx stays null and toString prints it as null.
        _dbEx = e;
        _seriesSqlIdx = seriesSqlIdx;
    }

    //============================================ Methods (Overrides Object) ======

    @Override
    public String toString() {
        return "{\n" +
                "  _dbEx = " + _dbEx + "\n" +
                "  _sqlEx = " + _sqlEx + "\n" +
                "  _seriesSqlIdx = " + _seriesSqlIdx + "\n" +
                "}";
    }

    //===================================== Method (Instance Getters/Setters) =======

    public DBException getDbError() {
        return _dbEx;
    }
    public int getLastSqlIndex() {
        return _seriesSqlIdx;
    }

    //====================================================== Instance Variables ====

    private SQLException _sqlEx = null;
    private DBException _dbEx = null;
    /**
     * Both constructors overwrite -1; getLastSqlIndex reports which statement in the series
     * failed.
     */
    private int _seriesSqlIdx = -1;

}
